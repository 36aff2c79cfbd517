package com.vallenix.android.speech.xunfei

import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

/** The credentials of the streaming recognition service: the app id and the signed url of its WebSocket. */
interface RecognizeApi {
    @GET("android/resource_auth/xunfeiasr_auth")
    fun getXunfeiAuthedUrl(): Observable<BaseRsp<XunfeiAuthedData>>

    class XunfeiAuthedData {
        lateinit var appId: String
        lateinit var authUrl: String
    }
}
