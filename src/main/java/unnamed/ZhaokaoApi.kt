package unnamed

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.moment.home.zhaokao.data.NotifySetting
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The exam-notice calls of the moment backend (the hera host's /android/ API). */
interface ZhaokaoApi {

    @GET("zhaokao/examNotify/setting")
    fun getNotifySetting(): Observable<BaseRsp<NotifySetting>>

    @POST("zhaokao/examNotify/setting")
    fun saveNotifySetting(@Body setting: NotifySetting): Observable<BaseRsp<Boolean>>

    /** The tags under tag parentId (0: the top ones) of that type (2: exam types). */
    @GET("zhaokao/article/tags")
    fun getArticleTags(@Query("parentId") parentId: Long, @Query("type") type: Int): Observable<BaseRsp<List<ArticleTag>>>

    /** The articles of a reminder (remindType 0 the custom reminder, else a followed exam), from offset. */
    @GET("zhaokao/examNotify/detailList")
    fun getExamNotifyDetailList(@Query("remindType") remindType: Int, @Query("remindId") remindId: Long,
                                @Query("offset") offset: Int, @Query("num") num: Int): Observable<BaseRsp<List<Article>>>

    companion object {
        @JvmStatic
        fun api(): ZhaokaoApi = RetrofitHolder.getInstance().create("${ApiHosts.heraHost}/android/", ZhaokaoApi::class.java)
    }
}
