/*
 * Supplies pages of list items to PagingHelper and picks the endpoint from listType. The cursor
 * types pass the last loaded id as the key, starting from -1. RECIPE_CAT instead works out a page
 * number from the number of items already loaded. Every response is cast to one common BaseRsp
 * shape, requested on the io scheduler and delivered on the main thread to the output callback.
 */
package com.vallenix.android.cook.course.list.fragment

import com.vallenix.android.cook.course.list.data.ListDataMsg
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.CookCourseApi
import io.reactivex.schedulers.Schedulers
import unnamed.BaseListItem as ListItem
import unnamed.PagingViewModel

class CookCommonListViewModel(val listType: ListType) : PagingViewModel<ListItem, Long>() {

    override fun getStartKey(): Long = -1L

    /**
     * For a page ending in ids 30, 21 and 17, the next request passes 17.
     */
    override fun attachExtraToNextKey(last: Long, newerList: List<ListItem>?): Long {
        // The cursor becomes the id of the last newly loaded item, and an empty or null page
        // keeps the previous cursor.
        return newerList?.lastOrNull()?.id ?: last
    }

    override fun load(type: LoadType, last: Long, limit: Int, output: PagingViewModel.LoadCallback<ListItem>) {
        when (listType) {
            ListType.PURCHASE -> {
                CookCourseApi.createApi().queryPurchases(last, limit)
            }
            ListType.THEME, ListType.RECIPE -> {
                CookCourseApi.createApi().queryCollects(listType.serverType.toInt(), last, limit)
            }
            ListType.RECIPE_CAT -> {
                // 该类型按页码分页，页码由已加载条数推算
                var pageNum = 0
                if (LoadType.INIT != type) {
                    val position = getDataList()?.size ?: 0
                    // With 25 items loaded and a limit of 10, this gives 2 + 1 = 3; with 20 loaded
                    // it gives 2, and an INIT load always asks for page 0.
                    pageNum = position / limit + ( if(position % limit > 0) 1 else 0)
                }
                CookCourseApi.createApi()
                    .getSubCategoryRecipes(listType.serverType, pageNum, limit)
            }
        }.map { @Suppress("UNCHECKED_CAST") (it as BaseRsp<ListDataMsg<ListItem>>) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<ListDataMsg<ListItem>>() {
                // When the default handler takes the error, output.onError is not called, so the
                // paging callback gets no result for this load.
                override fun onFailure(code: Int, e: Throwable?) {
                    if (BaseObserver.handleDefaultError(code, e)) return
                    output.onError(e)
                }

                override fun onSuccess(data: ListDataMsg<ListItem>) {
                    output.onLoaded(data.list)
                }
            })
    }
}
