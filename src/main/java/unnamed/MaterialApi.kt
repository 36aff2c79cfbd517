package unnamed

import com.vallenix.android.cook.lesson.live.MaterialDetail
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * A user's materials to prepare: one material list with its items, and an item marked prepared
 * (status 10) or not (5). The tree does not name the paths; they follow LectureApi's
 * bake/material_items.
 */
interface MaterialApi {
    @GET("bake/user_material/detail")
    fun getMaterialDetail(@Query("user_material_id") userMaterialId: Long): Observable<BaseRsp<MaterialDetail>>

    /** Answers the material list of the item, with the item's new status. */
    @POST("bake/user_material/item/update")
    fun updateMaterialItem(
        @Query("user_material_item_id") userMaterialItemId: Long,
        @Query("status") status: Int
    ): Observable<BaseRsp<MaterialDetail>>

    companion object {
        // Paths resolve under the API host plus "/lifeskill/android/", read on every call.
        @JvmStatic
        fun create(): MaterialApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", MaterialApi::class.java)
    }
}
