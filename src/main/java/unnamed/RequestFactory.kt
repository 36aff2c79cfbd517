package unnamed

import com.vallenix.android.business.ke.data.CourseNav
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The goods lists of a course prefix ("bake"), beside the lifeskill endpoints of LifeSkillApi
 * (base {host}/lifeskill/android/, where "user_bake_lecture" lists the user's bake lectures). The
 * tree does not name the path; "{prefix}_goods" (e.g. bake_goods) follows that naming and pages by
 * start and len as user_bake_lecture does.
 */
interface RequestFactory {
    /** Goods from offset start, len of them, filtered by industry, location and exam types. */
    @GET("{prefix}_goods")
    fun build(
        @Path("prefix") prefix: String,
        @Query("industryId") industryId: Int,
        @Query("locationId") locationId: Int,
        @Query("examTypeIds") examTypeIds: String,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<Goods>>>

    /** The navigation of the prefix's goods page, its banners sized width by height pixels. */
    @GET("{prefix}_course_nav")
    fun getCourseNav(
        @Path("prefix") prefix: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<BaseRsp<CourseNav>>

    companion object {
        @JvmStatic
        fun create(prefix: String): RequestFactory =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", RequestFactory::class.java)
    }
}
