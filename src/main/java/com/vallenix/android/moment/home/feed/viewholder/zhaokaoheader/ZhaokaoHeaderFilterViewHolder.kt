/*
 * Binds the filter row of the zhaokao header. It passes the filter tag groups, the selected index
 * and the listener to the filter banner. It then requests the article count and shows it in the
 * count view, or hides that view when the request fails.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentZhaokaoHeaderFilterViewBinding
import com.vallenix.android.moment.home.zhaokao.data.ArticleNumInfo
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.BindingViewHolder
import unnamed.MomentApi

class ZhaokaoHeaderFilterViewHolder(parent: ViewGroup) :
    BindingViewHolder<MomentZhaokaoHeaderFilterViewBinding>(
        parent,
        MomentZhaokaoHeaderFilterViewBinding::class.java
    ) {
    fun bindData(
        fbActivity: FbActivity,
        zhaokaoFiltertags: List<List<ArticleTag>>,
        index: Int,
        listener: ZhaokaoFilterBannerView.FilterListener?
    ) {
        binding.filterBanner.bindFilterTags(fbActivity, zhaokaoFiltertags, index, listener)
        // Each call to bindData sends a new count request, and the reply is written into this
        // holder's binding.
        MomentApi.getInstance().articleNum().subscribe(object : BaseRspObserver<ArticleNumInfo>(fbActivity) {
            override fun onSuccess(data: ArticleNumInfo) {
                binding.articleNumView.setArticleNum(data)
            }

            override fun onFailure(errorType: Int, reason: Throwable?) {
                // The count view is hidden both for an error reported with an error type and,
                // below, for a response whose BaseRsp marks a failure.
                binding.articleNumView.visibility = View.GONE
            }

            override fun onRspFailed(tBaseRsp: BaseRsp<ArticleNumInfo>) {
                binding.articleNumView.visibility = View.GONE
            }
        })
    }
}
