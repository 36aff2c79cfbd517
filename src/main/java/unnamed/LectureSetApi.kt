package unnamed

import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Lectures and lecture sets of a course prefix. The tree does not name the paths; the ones here
 * stand for them until the goods tab's job (the backend stand-in does not serve them yet).
 */
interface LectureSetApi {
    /** The lectures on offer, from offset start, len of them. */
    @GET("/{prefix}/android/lectures")
    fun getLectures(
        @Path("prefix") prefix: String,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<Lecture>>>

    /** The goods of a lecture set, from offset start, len of them. */
    @GET("/{prefix}/android/lecture_sets/{setId}/goods")
    fun listGoods(
        @Path("prefix") prefix: String,
        @Path("setId") setId: Long,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<Goods>>>

    companion object {
        @JvmStatic
        fun getInstance(): LectureSetApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost(), LectureSetApi::class.java)
    }
}
