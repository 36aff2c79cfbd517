package unnamed

import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The goods lists of a course prefix ("bake"). The tree does not name the path;
 * "/{prefix}/android/goods/list" stands for it until the goods tab's job (the backend stand-in
 * does not serve it yet).
 */
interface RequestFactory {
    /** Goods from offset start, len of them, filtered by industry, location and exam types. */
    @GET("/{prefix}/android/goods/list")
    fun build(
        @Path("prefix") prefix: String,
        @Query("industryId") industryId: Int,
        @Query("locationId") locationId: Int,
        @Query("examTypeIds") examTypeIds: String,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<Goods>>>

    companion object {
        fun create(prefix: String): RequestFactory =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/$prefix/android/", RequestFactory::class.java)
    }
}
