package unnamed

import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The chat's calls to the app's IM backend: the report of a revoked message, and the position of
 * a message in its conversation (how many messages from the newest down to it). The tree does not
 * name the paths; they lie under "/im/android/".
 */
interface ImApi {
    /** conversation_type, from_identifier, group_id or to_identifier, message_id (its seq). */
    @POST("message/revoke")
    fun revokeMessage(@QueryMap params: Map<String, String>): Observable<BaseRsp<Boolean>>

    @GET("message/position")
    fun getMessagePosition(
        @Query("conversation_id") conversationId: Long,
        @Query("msg_id_in_db") msgIdInDb: Long
    ): Observable<BaseRsp<Int>>

    companion object {
        @JvmStatic
        fun getInstance(): ImApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/im/android/", ImApi::class.java)
    }
}
