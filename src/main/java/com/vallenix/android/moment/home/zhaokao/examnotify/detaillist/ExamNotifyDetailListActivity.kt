/*
 * Shows a paged, endless list of exam-notice articles for one remind type and remind id, both
 * taken from the route path. onCreate creates the view model and passes it those two values. It
 * then hands the view model, the adapter and the RecyclerView to PagingHelper, which requests
 * further pages as the list scrolls. Every article row is a ZhaokaoViewHolder, and all rows share
 * one ArticleActionsHolder. The title text is chosen from remindType.
 */
package com.vallenix.android.moment.home.zhaokao.examnotify.detaillist

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.moment.databinding.MomentExamNotifyDetailActivityBinding
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ArticleActionMenu
import unnamed.ArticleActionsHolder
import unnamed.BaseListAdapter
import unnamed.PagingHelper

@Route(value = ["/moment/examNotify/detailList/{remindType}/{remindId}"])
class ExamNotifyDetailListActivity: BaseActivity() {

    /**
     * Filled from the {remindType} path segment. 0 selects the first title, and any other value
     * selects the second.
     */
    @PathVariable
    private var remindType = 0

    @PathVariable
    private var remindId = 0L

    @ViewBinding
    lateinit var binding: MomentExamNotifyDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel = ExamNotifyDetailViewModel()
        // Both values are set before the paging helper is wired, so each load the view model makes
        // sends these values instead of its defaults of 0.
        viewModel.setRemindParams(remindType, remindId)
        // The paging helper asks the view model for the next page as the list scrolls to its end.
        val adapter = ArticleAdapter(createActionsHolder())
        PagingHelper.Builder<Article, Int, RecyclerView.ViewHolder>()
            .setLifecycleOwner(this)
            .setRecyclerView(binding.recyclerView)
            .setPagingAdapter(adapter)
            .setPagingViewModel(viewModel)
            .setFooterViewHolderCreator(PagingFooterAdapter.ViewHolderCreator())
            .build()

        if (remindType == 0) {
            binding.titleBar.titleView.text = "定制消息"
        } else {
            binding.titleBar.titleView.text = "关注的考试"
        }
    }

    /**
     * A single actions menu is built against the root view and shared by every row the adapter
     * binds.
     */
    private fun createActionsHolder(): ArticleActionsHolder {
        return ArticleActionMenu(this, "").buildMenu(null, binding.root, false)
    }

    class ArticleAdapter(val actionsHolder: ArticleActionsHolder) :
        BaseListAdapter<Article, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ZhaokaoViewHolder(parent)
        }

        /**
         * Only ZhaokaoViewHolder rows are bound here. Any other holder type passed in is left
         * untouched.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ZhaokaoViewHolder) {
                holder.bind(getItem(position) as Article, actionsHolder, true)
            }
        }
    }
}
