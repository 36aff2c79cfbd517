/*
 * Declares the Retrofit endpoints for collections, recipe details and categories, purchase lists
 * and themes, and each one returns an RxJava Observable of a BaseRsp wrapper. createApi in the
 * companion asks RetrofitHolder for an instance rooted at the host from ApiConfig plus a fixed
 * path prefix, and every relative path below is appended to that root. All parameters are sent as
 * query strings, even on POST and DELETE. The collect and purchase queries page by lastId and
 * limit, while getSubCategoryRecipes pages by page number and page size.
 */
package unnamed

import com.vallenix.android.cook.course.category.RecipeCategory
import com.vallenix.android.cook.course.list.data.CollectItem
import com.vallenix.android.cook.course.list.data.CollectMeta
import com.vallenix.android.cook.course.list.data.ListDataMsg
import com.vallenix.android.cook.course.list.data.RecipeItem
import com.vallenix.android.cook.course.purchase.PurchaseDetail
import com.vallenix.android.cook.course.recipe.data.RecipeDetailData
import com.vallenix.android.cook.course.theme.data.ThemeData
import com.vallenix.android.cook.course.theme.data.ThemeDetail
import com.vallenix.android.cook.course.theme.data.VideoThemeDetail
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CookCourseApi {


    companion object {
        /**
         * The host is read from ApiConfig on every call, so a changed host applies only to
         * services created after the change.
         */
        fun createApi(): CookCourseApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookCourseApi::class.java)
    }

    /**
     * Retrofit expands an array query value into one itemIds parameter per element, so ids 3 and 7
     * are sent as itemIds=3&itemIds=7.
     */
    @POST("collect/add")
    fun addCollect(
        @Query(
            "collectType"
        ) collectType: Int,
        @Query(
            "itemIds"
        ) ids: Array<Long>
    ): Observable<BaseRsp<Boolean>>

    @GET("collect/collectMeta")
    fun getCollectMeta(
        @Query(
            "collectType"
        ) collectType: Int,
        @Query(
            "itemId"
        ) itemId: Long
    ): Observable<BaseRsp<CollectMeta>>

    @DELETE("collect/del")
    fun deleteCollect(
        @Query(
            "collectType"
        ) collectType: Int,
        @Query(
            "itemIds"
        ) ids: Array<Long>
    ): Observable<BaseRsp<Boolean>>

    @GET("collect/isCollect")
    fun isCollected(
        @Query("collectType") collectType: Int,
        @Query("itemId") itemId: Long
    ): Observable<BaseRsp<Boolean>>

    @GET("collect/query")
    fun queryCollects(
        @Query(
            "collectType"
        ) collectType: Int,
        @Query(
            "lastId"
        ) lastId: Long,
        @Query(
            "limit"
        ) limit: Int
    ): Observable<BaseRsp<ListDataMsg<CollectItem>>>

    @GET("recipe/get")
    fun getRecipeDetail(@Query("recipeId") recipeId: Long): Observable<BaseRsp<RecipeDetailData>>


    @GET("recipe/getCategory")
    fun getRecipeCategories(): Observable<BaseRsp<List<RecipeCategory>>>

    @GET("recipe/getSubCategoryRecipe?")
    fun getSubCategoryRecipes(
        @Query("subCategorizeId") id: Long,
        @Query("currentPage") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseRsp<ListDataMsg<RecipeItem>>>

    /**
     * num defaults to 0 through a Kotlin default argument, so a caller that omits it still sends
     * num=0.
     */
    @GET("recipe/purchase/detail/get")
    fun getPurchaseDetail(
        @Query("recipeId") id: Long,
        @Query("num") num: Int = 0
    ): Observable<BaseRsp<PurchaseDetail>>

    /**
     * The objIds list is sent as repeated objIds parameters, and undoPurchaseDone takes the same
     * three parameters on a different path.
     */
    @POST("recipe/purchase/detail/done")
    fun markPurchaseDone(
        @Query("recipeId") id: Long,
        @Query("type") type: Int,
        @Query("objIds") itemIds: List<Long>
    ): Observable<BaseRsp<Boolean>>

    @POST("recipe/purchase/detail/undo")
    fun undoPurchaseDone(
        @Query("recipeId") id: Long,
        @Query("type") type: Int,
        @Query("objIds") itemIds: List<Long>
    ): Observable<BaseRsp<Boolean>>

    @GET("recipe/purchase/query")
    fun queryPurchases(
        @Query("lastId") lastId: Long,
        @Query("limit") limit: Int
    ): Observable<BaseRsp<ListDataMsg<RecipeItem>>>

    @POST("recipe/purchase/upsert")
    fun upsertPurchase(
        @Query("recipeId") id: Long,
        @Query("num") peopleNum: Int
    ): Observable<BaseRsp<Boolean>>

    /**
     * getSingle is declared three times: this version adds a fixed format=ubb query and decodes
     * ThemeDetail, while the next two send only themeId and decode VideoThemeDetail or ThemeData.
     */
    @GET("theme/getSingle?format=ubb")
    fun getThemeDetail(@Query("themeId") themeId: Long): Observable<BaseRsp<ThemeDetail>>

    @GET("theme/getSingle")
    fun getThemeVideo(@Query("themeId") themeId: Long): Observable<BaseRsp<VideoThemeDetail>>

    @GET("theme/getSingle")
    fun getThemeData(@Query("themeId") themeId: Long): Observable<BaseRsp<ThemeData>>

    /**
     * Each recipe id becomes its own recipeIds parameter, so one request removes several
     * purchases.
     */
    @DELETE("recipe/purchase/del")
    fun deletePurchases(@Query("recipeIds") recipeIds: Array<Long>): Observable<BaseRsp<Boolean>>
}
