package com.vallenix.android.moment.home.zhaokao.examnotify.detaillist

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.moment.databinding.MomentExamNotifyDetailActivityBinding
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder
import com.vallenix.android.paging.PagingAdapter
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ArticleActionMenu
import unnamed.ArticleActionsHolder
import unnamed.PagedAdapter

@Route(value = ["/moment/examNotify/detailList/{remindType}/{remindId}"])
class ExamNotifyDetailListActivity: BaseActivity() {

    @PathVariable
    private var remindType = 0

    @PathVariable
    private var remindId = 0L

    @ViewBinding
    lateinit var binding: MomentExamNotifyDetailActivityBinding

    private val pagingAdapter = PagingAdapter<Article, Int, RecyclerView.ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel = ExamNotifyDetailViewModel()
        // These values are copied into the view model before the adapter is bound, and its
        // loadData reads them on every page request.
        viewModel.setRemindParams(remindType, remindId)
        // The adapter calls back into the view model's loadNextPage when it needs another page.
        val adapter = ArticleAdapter(createActionsHolder(), viewModel::loadNextPage)
        pagingAdapter.initialize(binding.root)
        pagingAdapter.bindAdapter(this, viewModel, adapter)

        // Only remindType 0 gets the custom-message title. Any other value shows the
        // followed-exams title.
        if (remindType == 0) {
            binding.titleBar.titleView.text = "定制消息"
        } else {
            binding.titleBar.titleView.text = "关注的考试"
        }
    }

    private fun createActionsHolder(): ArticleActionsHolder {
        return ArticleActionMenu(this, "").buildMenu(null, binding.root, false)
    }

    class ArticleAdapter(val actionsHolder: ArticleActionsHolder, loadCallback: PagedAdapter.LoadNextPageCallback) :
        PagedAdapter<Article, RecyclerView.ViewHolder>(loadCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ZhaokaoViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ZhaokaoViewHolder) {
                // onCreateViewHolder only creates ZhaokaoViewHolder, so this check holds for every
                // row.
                holder.bind(getItem(position) as Article, actionsHolder, true)
            }
        }
    }
}
