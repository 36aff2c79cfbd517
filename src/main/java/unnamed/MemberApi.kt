/*
 * Declares member-center requests for a member type's detail and for the product groups of a sale
 * center. Each returns a BaseRsp observable.
 */
package unnamed

import com.vallenix.android.module.vip.data.MemberConfig
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo
import com.vallenix.android.retrofit.data.BaseRsp

interface MemberApi {
    @ApiPath("/android/v3/member_centers/detail")
    fun getMemberDetail(@ApiParam("type") memberType: Int): Observable2<BaseRsp<MemberConfig>>

    /**
     * When the source type is omitted, it is sent as 0.
     */
    @ApiPath("/android/v3/member_centers/sale_center")
    fun getMemberProducts(
        @ApiParam("member_sale_center_id") memberSaleCenterId: Int,
        @ApiParam("source_type") sourceType: Int = 0
    ): Observable2<BaseRsp<MutableList<MemberProductGroupInfo>>>

    companion object {
        // Calls create again on every access rather than holding an instance.
        val api2: MemberApi
            get() = RetrofitHolder.getInstance().create(baseUrl, MemberApi::class.java) as MemberApi

        // The root url is read from ApiConfig on each access, so api2 follows changes to it.
        val baseUrl: String
            get() = ApiConfig.getRootUrl()
    }
}
