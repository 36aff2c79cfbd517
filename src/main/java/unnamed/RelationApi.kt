package unnamed

import com.google.gson.JsonElement
import com.vallenix.android.im.data.group.ImUserGroupSummary
import com.vallenix.android.im.relation.conversition.RelationGroupFriend
import com.vallenix.android.im.relation.group.RelationGroup
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in user's relation groups on the app's backend (under ApiHelper.baseUrl(); the tree
 * does not name the paths): the groups, a group's friends from start to end (end excluded), the
 * groups of one friend (inGroup: the friend is in it) and setting them, marking a friend, and the
 * user's IM group summaries.
 */
interface RelationApi {
    @GET("relation/groups")
    fun listGroups(): Observable<BaseRsp<List<RelationGroup>>>

    @GET("relation/groups/{groupId}/friends")
    fun listGroupFriends(
        @Path("groupId") groupId: Long,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): Observable<BaseRsp<List<RelationGroupFriend>>>

    @GET("relation/user/{userId}/groups")
    fun getUserGroups(@Path("userId") userId: String): Observable<BaseRsp<List<RelationGroup>>>

    /** groups: the ids of the groups the friend is to be in, and no other. */
    @POST("relation/user/{userId}/groups")
    fun updateUserGroups(@Path("userId") userId: String, @Body groups: List<@JvmSuppressWildcards Any>): Observable<BaseRsp<JsonElement>>

    @POST("relation/mark")
    fun mark(@Query("user_id") userId: String): Observable<BaseRsp<JsonElement>>

    @GET("group/summaries")
    fun getUserGroupSummaries(): Observable<BaseRsp<List<ImUserGroupSummary>>>

    companion object {
        @JvmStatic
        fun getInstance(): RelationApi = RetrofitHolder.getInstance(1).create(ApiHelper.baseUrl(), RelationApi::class.java)
    }
}
