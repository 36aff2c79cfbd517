package unnamed

import com.vallenix.android.im.data.group.ImUserGroupDetail
import com.vallenix.android.im.group.notice.Notice
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The chat's calls to the app's IM backend: the report of a revoked message, the position of a
 * message in its conversation (how many messages from the newest down to it), and a group's
 * notices and the messages mentioning the user there, with their read marks. The tree does not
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

    @GET("group/{groupId}/detail")
    fun getUserGroupDetail(@Path("groupId") groupId: String): Observable<BaseRsp<ImUserGroupDetail>>

    @GET("group/{groupId}/notices/unread_count")
    fun getNoticeUnreadCount(@Path("groupId") groupId: String): Observable<BaseRsp<Notice.UnreadCount>>

    /** The group's notices, newest first, from offset on, at most limit. */
    @GET("group/{groupId}/notices")
    fun listNotices(
        @Path("groupId") groupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<BaseRsp<List<Notice>>>

    @POST("group/{groupId}/at_messages/{id}/read")
    fun readAtMessage(@Path("groupId") groupId: String, @Path("id") id: Long): Observable<BaseRsp<Boolean>>

    @POST("group/{groupId}/notices/{id}/read")
    fun readNotice(@Path("groupId") groupId: String, @Path("id") id: Long): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun getInstance(): ImApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/im/android/", ImApi::class.java)
    }
}
