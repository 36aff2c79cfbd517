/*
 * Pages recommendation items into a RecyclerView and picks a view holder from each RecommendInfo's
 * type. Type 1 shows as either a zhaokao or a plain article depending on the article's category, 3
 * as a post and 14 as a lecture. Anything else falls back to the base adapter's type and gets an
 * empty placeholder view. The last loaded page is kept so refreshItem can swap in an updated item
 * and redraw its row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.RecommendInfo
import com.vallenix.android.common.data.BaseData
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder

class RecommendAdapter(
    loadNextPageCallback: PagedAdapter.Callback?,
    private val postActionsHolder: PostActionsHolder,
    private val articleActionsHolder: ArticleActionsHolder,
    private val lectureActionsHolder: LectureActionsHolder
) : PagedAdapter<BaseData, RecyclerView.ViewHolder>(loadNextPageCallback) {

    companion object {

        const val LECTURE_TYPE = 2004
        /**
         * Sentinel compared against the base class's view type; when the base reports it, it is
         * returned before any item is inspected.
         */
        const val FACTOR = -19870812
    }

    /**
     * These values are distinct from LECTURE_TYPE and from each other, so each one maps to a
     * single holder class.
     */
    private enum class ViewType(val value: Int) {
        ARTICLE_TYPE(1990),
        ZHAOKAO_TYPE(1989),
        POST_TYPE(1991)
    }

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var pageData: PageResult<BaseData>? = null

    override fun getItemViewType(position: Int): Int {
        // When the base adapter reports FACTOR for this position, it is returned at once, and no
        // item lookup or cast happens.
        if (FACTOR == super.getItemViewType(position)) {
            return FACTOR
        }

        return when (val item = getItem(position)) {
            is RecommendInfo -> {
                when (item.type) {
                    // The article is checked for null before the !!, and a null article falls to
                    // ARTICLE_TYPE.
                    1 -> if (item.article != null && Article.isZhaoKao(item.article!!.category)) ViewType.ZHAOKAO_TYPE.value else ViewType.ARTICLE_TYPE.value
                    3 -> ViewType.POST_TYPE.value
                    14 -> LECTURE_TYPE
                    else -> super.getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.ZHAOKAO_TYPE.value -> ZhaokaoViewHolder(parent)
            ViewType.ARTICLE_TYPE.value -> ExamArticleViewHolder(parent)
            ViewType.POST_TYPE.value -> PostViewHolder(parent)
            LECTURE_TYPE -> LectureViewHolder(parent)
            else -> PlaceholderViewHolder(View(parent.context))
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is derived again from the item, and each cast relies on getItemViewType having
        // mapped that position to the same holder class; placeholder and base types bind nothing.
        when (getItemViewType(position)) {
            ViewType.ZHAOKAO_TYPE.value -> {
                val item = getItem(position) as RecommendInfo
                (holder as ZhaokaoViewHolder).bind(item.article, articleActionsHolder,false)
            }
            ViewType.ARTICLE_TYPE.value -> {
                val item = getItem(position) as RecommendInfo
                (holder as ExamArticleViewHolder).bind(item.article, articleActionsHolder)
            }
            ViewType.POST_TYPE.value -> {
                val item = (getItem(position) as RecommendInfo).post
                (holder as PostViewHolder).bind(item, postActionsHolder)
            }
            LECTURE_TYPE -> {
                val item = (getItem(position) as RecommendInfo).lecture
                (holder as LectureViewHolder).bind(item, lectureActionsHolder)
            }
        }
    }

    override fun onDataLoaded(pageResult: PageResult<BaseData>) {
        super.onDataLoaded(pageResult)
        // Only the most recent page result is kept, so refreshItem can only find items in that
        // page's list.
        pageData = pageResult
    }

    fun refreshItem(data: BaseData?) {
        data ?: return
        val items = pageData?.items ?: return
        // The lookup uses equals, so an equal but newer instance locates the stored one.
        val index = items.indexOf(data)
        if (index < 0) return

        // 只是为了更新一个 data
        items.add(index, data)
        // Example: items [A, B, C] with data equal to B at 1; add gives [A, data, B, C], and
        // removeAt(2) drops the old B, leaving [A, data, C].
        items.removeAt(index + 1)
        notifyItemChanged(index)
    }
}
