package com.vallenix.android.paging2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimensionUtils
import unnamed.PagingLoadState

/**
 * The footer of a paged list: one row that tells the state of the last load (loading, failed:
 * tap to retry, more to load: tap to load it, or the end of the list). An empty text shows no row.
 */
class PagingFooterAdapter(
    private val viewHolderCreator: ViewHolderCreator,
    private val onRetry: (Void?) -> Unit,
    private val onLoadMore: (Void?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadState: PagingLoadState? = null

    fun setLoadState(loadState: PagingLoadState) {
        this.loadState = loadState
        notifyDataSetChanged()
    }

    private fun text(): String = when (val state = loadState) {
        is PagingLoadState.Loading -> viewHolderCreator.getLoadingText()
        is PagingLoadState.Failure -> viewHolderCreator.getLoadFailText()
        is PagingLoadState.Success -> when {
            state.hasMoreDataToLoad -> viewHolderCreator.getLoadMoreText()
            state.loadType == LoadType.INIT && !state.hasNewData -> viewHolderCreator.getEmptyText()
            else -> viewHolderCreator.getLoadEndText()
        }
        null -> ""
    }

    /** The first page came back empty. */
    private fun isEmpty(): Boolean = (loadState as? PagingLoadState.Success)
        ?.let { it.loadType == LoadType.INIT && !it.hasNewData && !it.hasMoreDataToLoad } == true

    override fun getItemCount(): Int =
        if (text().isEmpty() || !isEmpty() && !viewHolderCreator.isFooterEnabled()) 0 else 1

    override fun getItemViewType(position: Int): Int = if (isEmpty()) VIEW_TYPE_EMPTY else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_EMPTY) {
            viewHolderCreator.createEmptyViewHolder(parent, LayoutInflater.from(parent.context))
        } else {
            viewHolderCreator.createViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? TextView)?.let {
            it.text = text()
            val image = if (isEmpty()) viewHolderCreator.getEmptyImageRes() else 0
            it.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0)
        }
        holder.itemView.setOnClickListener {
            when (val state = loadState) {
                is PagingLoadState.Failure -> onRetry(null)
                is PagingLoadState.Success -> if (state.hasMoreDataToLoad) onLoadMore(null)
                else -> {}
            }
        }
    }

    /** Makes the footer row and gives its texts; a subclass changes the texts it needs. */
    open class ViewHolderCreator {
        open fun getLoadingText(): String = "加载中…"

        open fun getLoadFailText(): String = "加载失败，点击重试"

        open fun getLoadMoreText(): String = "点击加载更多"

        open fun getLoadEndText(): String = "没有更多了"

        /** The text when the first page is empty; by default the end text. */
        open fun getEmptyText(): String = getLoadEndText()

        open fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            view.gravity = Gravity.CENTER
            val padding = DimensionUtils.dpToPxInt(15)
            view.setPadding(padding, padding, padding, padding)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        /** The picture above the empty text; 0: none. */
        open fun getEmptyImageRes(): Int = 0

        /** Whether the loading, failure and more/end rows show; when not, only the empty row does. */
        open fun isFooterEnabled(): Boolean = true

        /** The row shown when the first page is empty; by default the text row. */
        open fun createEmptyViewHolder(parent: ViewGroup, inflater: LayoutInflater): RecyclerView.ViewHolder =
            createViewHolder(parent)
    }

    companion object {
        private const val VIEW_TYPE_EMPTY = 1
    }

    /** The footer of a list. */
    open class ListViewHolderCreator : ViewHolderCreator()

    /** The footer of a ViewPager2, whose pages must fill it. */
    open class PagerViewHolderCreator : ViewHolderCreator() {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val holder = super.createViewHolder(parent)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            return holder
        }
    }
}
