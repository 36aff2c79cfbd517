package unnamed

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.course.data.MemberEpisode
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member (vip) calls of the app's backend. The tree does not name the paths: the episodes of a
 * member lecture, those matching the label keyword when one is given, from offset start, len of
 * them, with the number of all matching in the answer's total; the labels that its episodes carry
 * (the filter's choices); the user's state for a member type.
 */
interface VipApi {
    @GET("vip/lecture/{lectureId}/episodes")
    fun listLectureEpisodes(
        @Path("lectureId") lectureId: Int,
        @Query("keyword") keyword: String?,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<MemberEpisode>>>

    @GET("vip/lecture/{lectureId}/labels")
    fun listLectureLabels(@Path("lectureId") lectureId: Int): Observable<BaseRsp<List<String>>>

    @GET("vip/member/state")
    fun getUserMemberState(@Query("memberType") memberType: Int): Observable<BaseRsp<UserMemberState>>

    companion object {
        @JvmStatic
        fun getInstance(): VipApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", VipApi::class.java)
    }
}
