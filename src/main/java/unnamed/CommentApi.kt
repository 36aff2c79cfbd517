/*
 * Declares a Retrofit service for comments, picture upload, notifications and explore likes, and
 * every call returns an RxJava Observable wrapping the server's BaseRsp envelope. Callers get an
 * implementation through the companion's api property, which builds it against the hera host with
 * an "/android/" prefix, so each relative path below resolves under that base. Query parameters go
 * into the URL even on POST calls, while uploadPicture and addComment send their argument as the
 * request body.
 */
package unnamed

import com.vallenix.android.cook.course.comment.action.CommentRequest
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.receive.Notification
import com.vallenix.android.cook.course.comment.receive.UnReadDetail
import com.vallenix.android.retrofit.data.BaseRsp

import io.reactivex.Observable
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {
    @POST("picture/upload")
    fun uploadPicture(@Body body: RequestBody): Observable<BaseRsp<Long>>

    @POST("comment/add")
    fun addComment(@Body commentRequest: CommentRequest): Observable<BaseRsp<Comment>>

    @POST("comment/remove")
    fun removeComment(@Query("commentId") commentId: Long): Observable<BaseRsp<Boolean>>

    @GET("comment/num")
    fun getCommentCount(@Query("targetId") targetId: Long,
                        @Query("targetType") targetType: Int): Observable<BaseRsp<Int>>

    /**
     * score and commentNum are passed through unchanged as query values, and the Kotlin parameter
     * num is sent under the name commentNum.
     */
    @GET("comment/list")
    fun fetchComments(@Query("targetId") targetId: Long,
                      @Query("targetType") targetType: Int,
                      @Query("score") score: Long,
                      @Query("commentNum") num: Int): Observable<BaseRsp<List<Comment>>>

    /**
     * The Kotlin names targetId and targetType are sent here as subjectId and subjectType, unlike
     * comment/list, so the server sees different keys for the same argument names.
     */
    @GET("comment/notification/list")
    fun fetchNotificationComments(@Query("subjectId") targetId: Long,
                                  @Query("subjectType") targetType: Int,
                                  @Query("commentId") commentId: Long,
                                  @Query("score") score: Long,
                                  @Query("commentNum") num: Int): Observable<BaseRsp<List<Comment>>>

    @GET("notification/explore")
    fun fetchExploreNotifications(@Query("msgType") msgType: String): Observable<BaseRsp<UnReadDetail>>

    /**
     * msgType goes as one string, and unRead is sent as a plain Int query value.
     */
    @GET("notification/bake/list")
    fun fetchBakeNotifications(@Query("unread") unRead: Int,
                               @Query("msgType") types: String,
                               @Query("score") score: Long,
                               @Query("num") num: Int): Observable<BaseRsp<List<Notification>>>

    @POST("explore/like")
    fun likeExplore(@Query("targetId") targetId: Long,
                    @Query("targetType") targetType: Int,
                    @Query("pageId") pageId: Long): Observable<BaseRsp<Boolean>>

    @POST("explore/unlike")
    fun unlikeExplore(@Query("targetId") targetId: Long,
                      @Query("targetType") targetType: Int,
                      @Query("pageId") pageId: Long): Observable<BaseRsp<Boolean>>

    companion object {
        // @JvmStatic lets Java callers use a static getter, and since the property has no backing
        // field, each read calls RetrofitHolder's create again.
        @JvmStatic
        val api: CommentApi
            get() = RetrofitHolder.getInstance().create("${ApiHosts.heraHost}/android/",
                    CommentApi::class.java)
    }
}
