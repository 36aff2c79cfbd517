package unnamed

import android.view.ViewGroup
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.moment.comment.CommentViewHolder
import io.reactivex.functions.Function

/**
 * The comments of a comment's detail: the primary comment first, then its replies. Hiding the
 * primary comment leaves nothing to show, so finishPredicate closes the screen; binding the last
 * row asks for the next page (loadMore).
 */
class CommentAdapter(
    private val loadMore: Runnable,
    private val listener: CommentViewHolder.CommentListener,
    private val finishPredicate: Function<Comment, Boolean>
) : BaseListAdapter<Comment, CommentViewHolder>() {
    private var primaryComment: Comment? = null
    private val expanded = mutableSetOf<Long>()

    fun setPrimaryComment(comment: Comment) {
        primaryComment = comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(parent)

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = getItem(position) ?: return
        holder.bind(comment, comment.id in expanded, listener)
        if (position == itemCount - 1) {
            loadMore.run()
        }
    }

    private fun items(): MutableList<Comment> = (0 until itemCount).mapNotNull { getItem(it) }.toMutableList()

    private fun indexOf(comment: Comment) = items().indexOfFirst { it.id == comment.id }

    fun removeComment(comment: Comment) {
        submitList(items().filter { it.id != comment.id })
    }

    /** Takes the comment off the list; for the primary comment, closes the screen. */
    fun hideComment(comment: Comment) {
        if (comment.id == primaryComment?.id) {
            finishPredicate.apply(comment)
        } else {
            removeComment(comment)
        }
    }

    fun showMore(comment: Comment, position: Int) {
        expanded.add(comment.id)
        notifyItemChanged(position)
    }

    fun updateComment(comment: Comment) {
        val index = indexOf(comment)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /** Puts a new reply first below the primary comment and returns its position. */
    fun addComment(comment: Comment): Int {
        val list = items()
        val position = if (list.isNotEmpty() && list[0].id == primaryComment?.id) 1 else 0
        list.add(position, comment)
        submitList(list)
        return position
    }
}
