package unnamed

import com.vallenix.android.im.data.CheckPermission
import com.vallenix.android.im.data.UserFunction
import com.vallenix.android.im.data.conversation.ConversationConfig
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The chat screen's calls to the app's IM backend: whether the user may write, his chat functions,
 * the chat's settings, and the reports of entering and leaving a chat. The params are
 * conversation_type, from_identifier and group_id or to_identifier. The tree does not name the
 * paths; they lie under "/im/android/" as ImApi's.
 */
interface ImApis {
    @GET("chat/permission")
    fun checkPermission(@QueryMap params: Map<String, String>): Observable<BaseRsp<CheckPermission>>

    @GET("user/function")
    fun getUserFunction(): Observable<BaseRsp<UserFunction>>

    @GET("conversation/config")
    fun getConversationConfig(): Observable<BaseRsp<ConversationConfig>>

    @POST("chat/enter")
    fun reportEnterChat(@QueryMap params: Map<String, String>): Observable<BaseRsp<Boolean>>

    @POST("chat/exit")
    fun reportExitChat(@QueryMap params: Map<String, String>): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun get(): ImApis =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/im/android/", ImApis::class.java)
    }
}
