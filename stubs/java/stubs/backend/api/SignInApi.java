/*
 * Stand-in: the sign-in call of the app's sign-in page. The tree has no sign-in page and no sign-in
 * API; this is the call that the stand-in sign-in page makes to the backend (or its stand-in,
 * stubs/backend).
 */
package stubs.backend.api;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import unnamed.ApiConfig;
import unnamed.RetrofitHolder;

public interface SignInApi {
    /**
     * Signs in with phone and password. On success the answer carries the user and sets the
     * session cookie that later requests send; a wrong phone or password answers code 1001.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseRsp<User>> signIn(@Field("phone") String phone, @Field("password") String password);

    /** Paths resolve under the API host plus "/android/", read on every call. */
    static SignInApi getInstance() {
        return RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", SignInApi.class);
    }
}
