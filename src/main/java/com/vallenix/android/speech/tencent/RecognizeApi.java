/*
 * Retrofit interface with one GET that returns temporary recognition credentials wrapped in
 * BaseRsp. TencentSpeechClient caches them until expireTime.
 */
package com.vallenix.android.speech.tencent;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface RecognizeApi {
    @GET("android/resource_auth/tencentasr_auth")
    Observable<BaseRsp<TencentAuthParams>> fetchAuthParams();

    public static class TencentAuthParams extends BaseData {
        /**
         * Treated as epoch seconds: the client refreshes once currentTimeMillis()/1000 is greater
         * than or equal to this value.
         */
        public long expireTime;
        public String secretId;
        public String secretKey;
        public String token;
    }
}
