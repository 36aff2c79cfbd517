/*
 * Pages a filtered zhaokao article feed for one page id. load builds a FilterRequest from the
 * offset, the page size and the current filter tag groups, and calls the filter API on the IO
 * scheduler. buildItems turns the response into list items, and the paging callback receives them
 * on the main thread. The first page also gets two marker rows for the header and filter views,
 * and it publishes refreshInfo and firstPageLoaded through LiveData. setFilterTags posts new tag
 * groups, which the next load reads.
 */
package com.vallenix.android.moment.home.zhaokao

import android.text.TextUtils
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.business.moment.bean.RecommendInfo
import com.vallenix.android.common.data.BaseData
import com.vallenix.android.moment.db.MomentDatabase
import com.vallenix.android.moment.home.feed.data.RecommendWrapper
import com.vallenix.android.moment.home.zhaokao.filter.FilterRequest
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AccountManager
import unnamed.BrandTextUtils
import unnamed.CollectionUtils
import androidx.lifecycle.MutableLiveData
import com.vallenix.android.paging2.LoadType
import unnamed.MomentApi
import unnamed.PagingViewModel

/**
 * pageId goes through BrandTextUtils.replaceAppCode before each filter call.
 */
class ZhaokaoViewModel(private val pageId: String) : PagingViewModel<BaseData, Int>() {
    @JvmField
    var refreshInfo = MutableLiveData<String>()
    @JvmField
    var firstPageLoaded = MutableLiveData<Boolean>()
    /**
     * Each inner list is one tag group. A null or empty value sends no tag arguments.
     */
    val filterTags = MutableLiveData<List<List<ArticleTag>>?>()

    /**
     * These marker types carry no data. buildItems puts one of each at the top of the first page,
     * and attachExtraToNextKey skips them when it counts.
     */
    class ZhaokaoHeader : BaseData()
    class ZhaokaoHeaderFilter : BaseData()

    init {
        setPageSize(10)
    }

    override fun getStartKey(): Int {
        // The first load starts at offset 0, which is the case buildItems uses to add the header
        // rows.
        return 0
    }

    /**
     * The next offset is the running count of list items, excluding the two header rows on the
     * first page. A first page of 8 server items therefore gives 0 + 8 = 8.
     */
    override fun attachExtraToNextKey(startIndex: Int, items: List<BaseData>?): Int {
        return startIndex + (items?.count { it !is ZhaokaoHeader && it !is ZhaokaoHeaderFilter } ?: 0)
    }

    override fun load(loadType: LoadType, startIndex: Int, num: Int, ck: LoadCallback<BaseData>) {
        val request = FilterRequest()
        request.num = num
        request.offset = startIndex
        // The tags are read when the request is built, so a tag change takes effect on the next
        // load.
        request.tags = buildTagArgs(filterTags.value)
        // buildItems runs inside map, upstream of the observer, so the read-state database lookup
        // runs on the IO scheduler rather than in onSuccess, which gets the page on the main thread.
        MomentApi.getInstance().filter(request, BrandTextUtils.replaceAppCode(pageId))
            .subscribeOn(Schedulers.io())
            .map { rsp -> buildItems(startIndex, this, rsp) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseApiObserver<List<BaseData>>() {
                override fun onFailure(errorType: Int, reason: Throwable) {
                    super.onFailure(errorType, reason)
                    // The paging callback gets the error after the base observer has handled it.
                    ck.onError(reason)
                }

                override fun onSuccess(items: List<BaseData>) {
                    ck.onLoaded(items)
                }
            })
    }

    fun setFilterTags(filterTags: List<List<ArticleTag>>?) {
        // postValue sets the value later on the main thread, so a load started right after this
        // call can still read the old tags.
        this.filterTags.postValue(filterTags)
    }

    // Flags article items that the logged-in user has already read
    private fun markReadArticles(recommendInfoList: List<RecommendInfo>) {
        if (!AccountManager.getInstance().isLogin()) return
        // Only items of type 1 count as articles. For example, three items of which two are type 1
        // give two ids and one DAO query.
        val articles = recommendInfoList.filter { it.type == 1 }
        val idList = articles.map { it.article.id }
        if (idList.isEmpty()) return
        val userId = AccountManager.getInstance().getUserId()
        // A single batch query returns the ids this user has read. It runs on the calling thread,
        // which is IO when called from load's map.
        val readIds = MomentDatabase.getInstance().articleReadDao().getReadIds(idList, userId)
        articles.forEach {
            if (readIds.contains(it.article.id)) {
                // Items whose ids are not in readIds keep their current read value.
                it.article.read = true
            }
        }
    }

    companion object {
        @JvmStatic
        private fun buildItems(i: Int, viewModel: ZhaokaoViewModel, rsp: BaseRsp<*>): List<BaseData> {
            val list = mutableListOf<BaseData>()
            // When the response has null data, an empty list is returned. Because this happens
            // before the offset check, even the first page then has no header rows.
            val zhaokaoIndexWrapper = rsp.data as RecommendWrapper? ?: return list
            val hotList =
                if (CollectionUtils.isEmpty(zhaokaoIndexWrapper.hotList)) mutableListOf() else zhaokaoIndexWrapper.hotList
            // Only offset 0 updates refreshInfo, sets firstPageLoaded and prepends the header and
            // filter rows. This runs on the IO thread, so the values are posted.
            if (i == 0) {
                if (!TextUtils.isEmpty(zhaokaoIndexWrapper.refreshInfo)) {
                    viewModel.refreshInfo.postValue(zhaokaoIndexWrapper.refreshInfo)
                }
                viewModel.firstPageLoaded.postValue(true)
                list.add(ZhaokaoHeader())
                list.add(ZhaokaoHeaderFilter())
            }
            // Article items without an article body are dropped
            hotList.removeAll(hotList.filter { it.type == 1 && it.article == null })
            // This runs after the removal, so every type 1 item it sees has an article.
            viewModel.markReadArticles(hotList)
            list.addAll(hotList)
            return list
        }

        @JvmStatic
        fun buildTagArgs(articleTagsList: List<List<ArticleTag>>?): MutableList<FilterRequest.ArticleTagArg> {
            val list = ArrayList<FilterRequest.ArticleTagArg>()
            if (articleTagsList == null || articleTagsList.isEmpty()) {
                return list
            }
            for (articleTagList in articleTagsList) {
                val tagArg = FilterRequest.ArticleTagArg()
                // Each inner list must hold at least one tag, because the group's type is taken
                // from its first tag.
                tagArg.type = articleTagList[0].type
                // Ids of 0 or less are dropped. Tags with ids 0, 5 and 7 give [5, 7], and a group
                // left with no ids is not sent.
                tagArg.ids = articleTagList.filter { it.id > 0 }.map { it.id }
                if (!CollectionUtils.isEmpty(tagArg.ids)) {
                    list.add(tagArg)
                }
            }
            return list
        }
    }
}
