package com.vallenix.android.cook.pay.sale.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.salecenter.data.Customer
import com.vallenix.android.cook.pay.api.CookProduct
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.ApiConfig
import unnamed.RetrofitHolder

/**
 * The sale centre's state, shared by the page and its dialogs: the goods set of the content
 * (load), the goods chosen in it, that goods' product and its services with the price of the
 * options chosen.
 */
class ServiceViewModel : ViewModel() {
    val productLiveData = MutableLiveData<CookProduct>()
    val serviceLiveData = MutableLiveData<Customer?>()

    /** The content that the page shows: the chosen goods once the set is known. */
    var contentType = 0
        private set
    var contentId = 0L
        private set

    /** The goods shown (null until the set is loaded, or when the content is in none). */
    var goods: Goods? = null
        private set
    private var goodsSet: GoodsSet? = null

    /** The goods of the set that the content belongs to (null: none, or not loaded). */
    val goodsSetList: List<Goods>?
        get() = goodsSet?.goodsList

    fun goodsSet(): GoodsSet? = goodsSet

    fun goodsList(): List<Goods> = goodsSetList.orEmpty()

    fun selectedGoods(): Goods? = goods

    /** Loads the content's goods and goods set, chooses the goods to show, then its product and services. */
    fun load(type: Int, id: Long, selectIndex: Int) {
        contentType = type
        contentId = id
        api.getGoods(type, id).subscribe(object : BaseRspObserver<SaleGoods>() {
            override fun onSuccess(data: SaleGoods) {
                goodsSet = data.goodsSet
                // A set (contentType 3) shows its goods at selectIndex; other goods show themselves.
                val chosen = data.goods?.takeIf { it.contentType != 3 } ?: data.goodsSet?.goodsList?.getOrNull(selectIndex)
                if (chosen != null) {
                    selectGoods(chosen)
                } else {
                    refresh()
                }
            }
        })
    }

    /** Shows that goods: its product and its services. */
    fun selectGoods(goods: Goods) {
        this.goods = goods
        contentType = goods.contentType
        contentId = goods.id
        refresh()
        loadServices(emptyList())
    }

    /** Loads the product of the content again (after a payment, whether it is bought). */
    fun refresh() {
        api.getProduct(contentType, contentId).subscribe(object : BaseRspObserver<CookProduct>() {
            override fun onSuccess(data: CookProduct) {
                productLiveData.value = data
            }
        })
    }

    /** Asks for the price of the options now chosen. */
    fun onServiceChanged() {
        loadServices(Customer.mergeServiceOptions(serviceLiveData.value))
    }

    private fun loadServices(chosen: List<Customer.CustomerServiceOption>) {
        api.getServices(contentType, contentId, chosen.joinToString(",") { it.id.toString() }).subscribe(object : BaseRspObserver<Customer?>() {
            override fun onSuccess(data: Customer?) {
                serviceLiveData.value = data
            }
        })
    }

    /** A set of goods sold together, of which the buyer picks one. */
    class GoodsSet {
        var id = 0L
        var title: String? = null
        var goodsList: List<Goods>? = null
    }

    /** The goods of a content, and the set it belongs to if any. */
    class SaleGoods {
        var goods: Goods? = null
        var goodsSet: GoodsSet? = null
    }

    interface SaleCenterApi {
        @GET("bake_sale/goods")
        fun getGoods(@Query("content_type") contentType: Int, @Query("content_id") contentId: Long): Observable<BaseRsp<SaleGoods>>

        @GET("bake_sale/product")
        fun getProduct(@Query("content_type") contentType: Int, @Query("content_id") contentId: Long): Observable<BaseRsp<CookProduct>>

        /** The services of the content, priced with the options of optionIds (ids joined by commas) chosen. */
        @GET("bake_sale/services")
        fun getServices(
            @Query("content_type") contentType: Int,
            @Query("content_id") contentId: Long,
            @Query("option_ids") optionIds: String
        ): Observable<BaseRsp<Customer?>>
    }

    companion object {
        val api: SaleCenterApi
            get() = RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", SaleCenterApi::class.java)
    }
}
