/*
 * Shows Comment rows in a RecyclerView, each drawn by a new CommentView that takes the activity,
 * page id, notify id, action delegate and row position. While binding the first row, the adapter
 * also checks whether that comment's first child is the comment named by notifyCommentId, and
 * reports it to the listener at most once per adapter.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.item.CommentView

class CommentListAdapter(
    private val fbActivity: FbActivity,
    private val pageId: Long,
    private val commentActionDelegate: CommentActionDelegate,
    private val notifyCommentId: Long,
    private val notifyCommentFindListener: NotifyCommentFindListener?
) : BaseListAdapter<Comment, RecyclerView.ViewHolder>() {

    /**
     * Set after the first report and never reset here, so rebinding row 0 does not call onFound
     * again.
     */
    private var hasNotified : Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When no item is found at this position the holder is left showing whatever it last
        // bound.
        val item = getItem(position) ?: return
        (holder as CommentViewHolder2).bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder wraps its own CommentView, sized to full width and to its content's height.
        return CommentViewHolder2(CommentView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    inner class CommentViewHolder2(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(primaryComment: Comment, position: Int) {
            (itemView as CommentView).bindPrimaryComment(
                fbActivity,
                pageId, primaryComment,
                notifyCommentId,
                commentActionDelegate,
                position
            )
            // When notifyCommentId is zero or below, no child is examined; otherwise only the
            // first child is, if there is one.
            val firstChildComment = if (notifyCommentId > 0) primaryComment.childComments?.firstOrNull()
            else null
            // Only row 0 is checked: with notifyCommentId 42 and row 0's first child id 42,
            // onFound fires once, but a child 42 under row 3 is never reported.
            if (position == 0 && !hasNotified && firstChildComment != null && notifyCommentId == firstChildComment.id) {
                notifyCommentFindListener?.onFound(firstChildComment, primaryComment)
                // Set even when the listener is null, which turns off later checks.
                hasNotified = true
            }
        }
    }

}
