/*
 * Loads the home goods feed page by page for the paging base class, keyed by a running goods
 * offset that starts at 0. On a logged-out user's first load, load zips two lecture requests with
 * the bake goods request. combineHomeResponses then flattens them into one mixed list: a nested
 * lecture list, a title string, then the goods or a -2 placeholder; it also sets lectureNonEmpty.
 * Every other load fetches only goods, with a title and placeholder only on a logged-in user's
 * first page. Results and errors both go to the LoadCallback.
 */
package com.vallenix.android.home.home.goods

import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.exception.ApiRspContentException
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import unnamed.AccountManager
import unnamed.LectureSetApi
import unnamed.LifeSkillApi
import unnamed.PagingViewModel
import unnamed.RequestFactory

class GoodsViewModel : PagingViewModel<Any, Int>() {
    companion object {
        /**
         * Both lecture responses feed one nested list item, so all lectures take a single row
         * ahead of the title. Each non-null data must be a List, or the cast throws. Example:
         * lectures [A], second lectures [B, C] and a failed goods call give [[A, B, C], title, -2]
         * with lectureNonEmpty true, and nothing is thrown because the first lecture call
         * succeeded.
         */
        fun combineHomeResponses(
            viewModel: GoodsViewModel,
            lectureRsp: BaseRsp<*>,
            lecture2Rsp: BaseRsp<*>,
            goodsRsp: BaseRsp<*>
        ): ArrayList<Any> {
            val rsps: ArrayList<Any> = ArrayList()
            val userLectures = ArrayList<Any>()
            if (lectureRsp.isSuccess && lectureRsp.data != null && (lectureRsp.data as List<*>).isNotEmpty()) {
                userLectures.addAll(lectureRsp.data as List<Any>)
            }
            if (lecture2Rsp.isSuccess && lecture2Rsp.data != null && (lecture2Rsp.data as List<*>).isNotEmpty()) {
                userLectures.addAll(lecture2Rsp.data as List<Any>)
            }
            if (userLectures.isNotEmpty()) {
                rsps.add(userLectures)
            }
            viewModel.lectureNonEmpty.value = userLectures.isNotEmpty()
            rsps.add("推荐课程")
            if (goodsRsp.isSuccess && goodsRsp.data != null && (goodsRsp.data as List<*>).isNotEmpty()) {
                rsps.addAll(goodsRsp.data as List<Any>)
            } else {
                // 空数据占位
                rsps.add(-2)
            }
            // This fails only when the first lecture call and the goods call both failed. The
            // exception is thrown inside the zip function, so it ends the stream with an error
            // that reaches onFailure and then loadCallback.onError.
            if (!lectureRsp.isSuccess && !goodsRsp.isSuccess) {
                throw ApiRspContentException(lectureRsp.code, lectureRsp.message)
            }
            return rsps
        }
    }

    val lectureNonEmpty = MutableLiveData<Boolean>()
    /**
     * The key is a goods offset, not a page number: only the goods of a page count, not its
     * titles, lecture strip or placeholder. For example, key 20 with 10 new goods gives 30; a null
     * list leaves the key unchanged.
     */
    override fun attachExtraToNextKey(currentKey: Int, newerList: List<Any>?): Int {
        return currentKey + (newerList?.count { it is Goods } ?: 0)
    }

    override fun load(
        loadType: LoadType,
        currentKey: Int,
        pageSize: Int,
        loadCallback: PagingViewModel.LoadCallback<Any>
    ) {
        val goods = "bake"
        val pageIndex = currentKey
        // The current key goes in as the page index argument; per attachExtraToNextKey it is a
        // goods offset.
        val bakeGoodsRequest = RequestFactory.create(goods).build(
            goods,
            0,
            0,
            "",
            pageIndex,
            pageSize
        )

        // 首页 + 未登录 ----> 推荐课程
        if (loadType == LoadType.INIT && !AccountManager.getInstance().isLogin()) {
            // zip waits for all three responses and emits once. An error in any one source fails
            // the whole first page without calling the combiner.
            Observable.zip<BaseRsp<*>, BaseRsp<*>, BaseRsp<*>, List<Any>>(
                LifeSkillApi.getApi().getUserLectures(),
                LectureSetApi.getInstance().getLectures(goods, 0, Int.MAX_VALUE),
                bakeGoodsRequest,
                { t1, t2, t3 ->
                    combineHomeResponses(this, t1, t2, t3)
                }
            ).subscribe(object : BaseApiObserver<List<Any>>() {
                override fun onFailure(failureType: Int, tr: Throwable?) {
                    super.onFailure(failureType, tr)
                    loadCallback.onError(tr)
                }

                override fun onSuccess(data: List<Any>) {
                    loadCallback.onLoaded(data)
                }
            })
        } else {
            // 非首页或已登录 -----> 只请求烘焙课程
            bakeGoodsRequest.subscribe(object : BaseRspObserver<List<Goods>>() {
                override fun onFailure(failureType: Int, tr: Throwable) {
                    super.onFailure(failureType, tr)
                    loadCallback.onError(tr)
                }

                override fun onSuccess(data: List<Goods>) {
                    val rsps = ArrayList<Any>()
                    // The header (and the placeholder when there are no goods) goes on the first
                    // page of logged-in users only. A later page adds neither, and with no goods
                    // its list is empty.
                    if (loadType == LoadType.INIT && AccountManager.getInstance().isLogin()) {
                        rsps.add("烘焙课程")
                    }
                    if (data.isNotEmpty()) {
                        rsps.addAll(data)
                    } else if (loadType == LoadType.INIT && AccountManager.getInstance().isLogin()) {
                        rsps.add(-2)
                    }
                    loadCallback.onLoaded(rsps)
                }
            })
        }

    }

    /**
     * Starting at offset 0 makes the first page begin with the first goods item.
     */
    override fun getStartKey(): Int {
        return 0
    }

}
