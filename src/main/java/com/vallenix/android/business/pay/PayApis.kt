package com.vallenix.android.business.pay

import com.vallenix.android.module.pay.orderlist.UserOrder
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The pay calls of the app's REST host (PayApiProvider.get()). */
interface PayApis {
    /** Whether the buyer of the content has filled in the profile that its course needs. */
    @GET("{prefix}_user_profile/filled")
    fun checkUserProfileFilled(
        @Path("prefix") prefix: String,
        @Query("content_id") contentId: Long,
        @Query("content_type") contentType: Int,
        @Query("from") from: Int,
        @Query("order_id") orderId: String?
    ): Observable<BaseRsp<Boolean>>

    /** A new unpaid order of the signed-in user for the product with the options of optionIds (ids joined by commas). */
    @POST("bake_orders/create")
    fun createOrder(
        @Query("product_id") productId: Long,
        @Query("option_ids") optionIds: String,
        @Query("source") source: String?
    ): Observable<BaseRsp<UserOrder>>

    /** The signed-in user's orders, newest first, len of them from start. */
    @GET("bake_orders")
    fun listOrders(@Query("start") start: Int, @Query("len") len: Int): Observable<BaseRsp<List<UserOrder>>>

    @GET("bake_orders/detail")
    fun getOrder(@Query("order_id") orderId: String): Observable<BaseRsp<UserOrder>>

    /** The channels a payment goes through. */
    enum class TradeChannel {
        WEIXIN, ALIPAY
    }
}
