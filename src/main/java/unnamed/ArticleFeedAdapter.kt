/*
 * Shows a paged feed of mixed BaseData items in a RecyclerView and picks a holder for each item
 * from its class and fields. getItemViewType maps each RecommendWrapper or RecommendInfo to one of
 * the companion's view types. onCreateItemViewHolder builds the matching holder, and
 * onBindItemViewHolder casts the holder and the item back and binds them with the action holders
 * passed in. onPageLoaded keeps the latest PageResult, and the refresh and remove methods edit its
 * dataList in place, then notify the adapter, treating a dataList index as the adapter position.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.Post
import com.vallenix.android.business.moment.bean.RecommendInfo
import com.vallenix.android.common.data.BaseData
import com.vallenix.android.moment.home.feed.data.Attribute
import com.vallenix.android.moment.home.feed.data.RecommendWrapper
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder

class ArticleFeedAdapter(
        loadNextPageCallback: PagedAdapter.LoadNextPageCallback?,
        private val postActionsHolder: PostActionsHolder, private val articleActionsHolder: ArticleActionsHolder,
        private val lectureActionsHolder: LectureActionsHolder
) :
        PagedAdapter<BaseData, RecyclerView.ViewHolder>(loadNextPageCallback) {
    /**
     * Latest page passed to onPageLoaded; it stays null until then, so every refresh and remove
     * method returns early before the first page.
     */
    private var pageResult: PageResult<BaseData>? = null
    /**
     * The casts depend on getItemViewType having chosen the type from this same item, so a type
     * and an item class that disagree would throw ClassCastException. View types without a branch
     * here are left unbound.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_POST -> {
                val postViewHolder = holder as PostViewHolder
                val recommendInfo = getItem(position) as RecommendInfo
                postViewHolder.bind(recommendInfo.post, postActionsHolder)
            }
            VIEW_TYPE_ZHAOKAO_ARTICLE -> {
                val zhaokaoViewHolder = holder as ZhaokaoViewHolder
                val recommendInfo1 = getItem(position) as RecommendInfo
                zhaokaoViewHolder.bind(recommendInfo1.article, articleActionsHolder, false)
            }
            VIEW_TYPE_ARTICLE -> {
                val examArticleViewHolder = holder as ExamArticleViewHolder
                val recommendInfo2 = getItem(position) as RecommendInfo
                examArticleViewHolder.bind(recommendInfo2.article, articleActionsHolder)
            }
            VIEW_TYPE_LECTURE -> {
                val lectureViewHolder = holder as LectureViewHolder
                val recommendInfo3 = getItem(position) as RecommendInfo
                lectureViewHolder.bind(recommendInfo3.lecture, lectureActionsHolder)
            }
            VIEW_TYPE_ROLLING_BANNER -> {
                val rollingBannerViewHolder = holder as RollingBannerViewHolder
                val second = getItem(position) as RecommendWrapper
                rollingBannerViewHolder.bind(second.rollingBanner, 100)
            }
            VIEW_TYPE_RECOMMEND_WRAPPER -> {
                val recommendWrapperViewHolder = holder as RecommendWrapperViewHolder
                val second2 = getItem(position) as RecommendWrapper
                recommendWrapperViewHolder.bind(second2)
            }
        }
    }

    /**
     * Any view type not listed gets an EmptyViewHolder wrapping a bare View, so a holder is
     * returned for every type.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_POST -> PostViewHolder(parent)
            VIEW_TYPE_ZHAOKAO_ARTICLE -> ZhaokaoViewHolder(parent)
            VIEW_TYPE_ARTICLE -> ExamArticleViewHolder(parent)
            VIEW_TYPE_LECTURE -> LectureViewHolder(parent)
            VIEW_TYPE_ROLLING_BANNER -> RollingBannerViewHolder(parent)
            VIEW_TYPE_RECOMMEND_WRAPPER -> RecommendWrapperViewHolder(parent)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onPageLoaded(result: PageResult<BaseData>) {
        super.onPageLoaded(result)
        pageResult = result
    }

    override fun getItemViewType(position: Int): Int {
        // The last position, and any position past it, keeps PagedAdapter's own type and is never
        // passed to getItem here.
        if (position >= itemCount - 1) {
            return super.getItemViewType(position)
        }
        val obj: BaseData = getItem(position)
        // Example: a RecommendWrapper with bannerType 2 gets VIEW_TYPE_RECOMMEND_WRAPPER, and any
        // other bannerType, such as 0 or 1, gets VIEW_TYPE_ROLLING_BANNER.
        if (obj is RecommendWrapper) {
            return if ((obj as RecommendWrapper).bannerType == 2) {
                VIEW_TYPE_RECOMMEND_WRAPPER
            } else {
                VIEW_TYPE_ROLLING_BANNER
            }
        }
        if (obj is RecommendInfo) {
            val recommendInfo: RecommendInfo = obj as RecommendInfo
            // 1: article, 3: post, 14: lecture
            if (recommendInfo.type == 1) {
                // A type-1 item whose article is null, or whose category fails Article.isZhaoKao,
                // falls to VIEW_TYPE_ARTICLE.
                val article: Article? = recommendInfo.article
                return if (article != null && Article.isZhaoKao(article.category)) VIEW_TYPE_ZHAOKAO_ARTICLE else VIEW_TYPE_ARTICLE
            }
            if (recommendInfo.type == 3) {
                return VIEW_TYPE_POST
            }
            if (recommendInfo.type == 14) {
                return VIEW_TYPE_LECTURE
            }
        }
        // Any other class or RecommendInfo type gets the base type, which onCreateItemViewHolder
        // maps to EmptyViewHolder unless it equals one of the constants.
        return super.getItemViewType(position)
    }

    /**
     * Finds info by equality in the kept dataList, puts it at that index and then removes the old
     * entry that was pushed to index + 1, so the list keeps its size, and redraws that one row. A
     * null info, no page or no equal entry makes it a no-op.
     */
    fun refreshItem(info: BaseData?) {
        if (info == null) {
            return
        }
        val result: PageResult<BaseData> = pageResult ?: return
        val index: Int = result.dataList.indexOf(info)
        if (index < 0) {
            return
        }
        result.dataList.add(index, info)
        result.dataList.removeAt(index + 1)
        notifyItemChanged(index)
    }

    /**
     * Only redraws and never edits the list; the row comes from AttributeFinder's index, and a
     * negative index means nothing is notified.
     */
    fun refreshAttribute(attribute: Attribute?) {
        if (attribute == null) return
        val result: PageResult<BaseData> = pageResult ?: return
        val index: Int = AttributeFinder().findIndex(result.dataList, attribute)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    fun removeArticle(article: Article) {
        removeFirstMatching { recommendInfo -> recommendInfo.type == 1 && recommendInfo.article?.id == article.id }
    }

    fun removePost(post: Post) {
        removeFirstMatching { recommendInfo -> recommendInfo.type == 3 && recommendInfo.post.id == post.id }
    }

    /**
     * Unlike removeArticle and removePost, this removes every type-3 item by that user and redraws
     * the whole list.
     */
    fun removePostsByUser(userId: Long) {
        removeMatching { recommendInfo ->
            recommendInfo.type == 3 && recommendInfo.post.userInfo.userId == userId
        }
    }

    /**
     * Collects all matches during the loop and removes them afterwards, so the list is never
     * changed while it is being iterated. Each remove drops the first element equal to the match.
     * A null matcher or an empty list leaves everything untouched.
     */
    private fun removeMatching(matcher: BuilderTransform<RecommendInfo, Boolean>?) {
        val result: PageResult<BaseData> = pageResult ?: return
        if (CollectionUtils.isEmpty(pageResult!!.dataList) || matcher == null) {
            return
        }
        val indicesToRemove: MutableList<BaseData> = ArrayList<BaseData>()
        for (obj in pageResult!!.dataList) {
            if (obj is RecommendInfo) {
                val recInfo: RecommendInfo = obj as RecommendInfo
                val matched: Boolean = matcher!!.apply(recInfo)
                if (matched) {
                    val index: Int = pageResult!!.dataList.indexOf(recInfo)
                    if (index >= 0) {
                        indicesToRemove.add(recInfo)
                    }
                }
            }
        }
        var i = 0
        val size = indicesToRemove.size
        while (i < size) {
            val last = indicesToRemove[i]
            pageResult!!.dataList.remove(last)
            ++i
        }
        // Removed rows may sit at scattered positions, so the whole list is redrawn instead of
        // sending one notice per row.
        notifyDataSetChanged()
    }

    /**
     * Returns right after the first removal, so the loop never advances over the list it has just
     * changed.
     */
    private fun removeFirstMatching(matcher: BuilderTransform<RecommendInfo, Boolean>) {
        val result: PageResult<BaseData> = pageResult ?: return
        for (obj in result.dataList) {
            if (obj is RecommendInfo) {
                val recInfo: RecommendInfo = obj as RecommendInfo
                val matched: Boolean = matcher.apply(recInfo)
                if (matched) {
                    val index: Int = result.dataList.indexOf(recInfo)
                    if (index < 0) {
                        return
                    }
                    result.dataList.removeAt(index)
                    notifyItemRemoved(index)
                    return
                }
            }
        }
    }

    /**
     * Holder for view types this adapter does not map, backed by a plain View with no content.
     */
    private class EmptyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * View type ids; each must be distinct because getItemViewType, onCreateItemViewHolder and
     * onBindItemViewHolder all switch on them.
     */
    companion object {
        private const val VIEW_TYPE_RECOMMEND_WRAPPER = 1985
        private const val VIEW_TYPE_ROLLING_BANNER = 1986
        private const val VIEW_TYPE_POST = 1991
        private const val VIEW_TYPE_ARTICLE = 1990
        private const val VIEW_TYPE_LECTURE = 2004
        private const val VIEW_TYPE_ZHAOKAO_ARTICLE = 1989
    }
}
