package unnamed

import com.vallenix.android.home.home.theme.ThemeRspData
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The home screen's theme list, under the bake kitchen prefix of CookCourseApi. The tree does not
 * name its path; "theme/list" stands for it until the themes tab's job (the backend stand-in does
 * not serve it yet).
 */
interface CookHomeApi {
    /** A page of themes (pages from 0); mode "pre" asks for the pre-publish list. */
    @GET("theme/list")
    fun getThemeList(
        @Query("mode") mode: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseRsp<ThemeRspData>>

    companion object {
        fun create(): CookHomeApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookHomeApi::class.java)
    }
}
