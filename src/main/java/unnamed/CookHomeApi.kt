package unnamed

import com.vallenix.android.home.home.theme.ThemeRspData
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The home screen's theme list, beside the other kitchen endpoints of CookCourseApi (base
 * {host}/kitchen/android/bake/). The tree does not name its path; "theme/list" sits next to
 * CookCourseApi's "theme/getSingle", and it pages by currentPage and pageSize as CookCourseApi's
 * page-numbered "recipe/getSubCategoryRecipe" does.
 */
interface CookHomeApi {
    /** A page of themes (pages from 0); mode "pre" asks for the pre-publish list. */
    @GET("theme/list")
    fun getThemeList(
        @Query("mode") mode: String,
        @Query("currentPage") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseRsp<ThemeRspData>>

    companion object {
        fun create(): CookHomeApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookHomeApi::class.java)
    }
}
