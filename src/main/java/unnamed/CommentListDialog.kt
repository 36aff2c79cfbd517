package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.comment.data.AddCommentResult
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.databinding.CookCommentListDialogBinding
import com.vallenix.android.viewbinding.ViewBinding
import kotlin.math.max

/**
 * A target's comments over its page: the list (opened at a notified comment when notifyCommentId
 * is set, which notifyCommentFindListener hears of) and the bar with the comment and collect
 * counts and the input. Comments added or deleted here change the count, which
 * onCommentNumChanged hears; the collect button runs onCollectClick, after which the page calls
 * updateCollectState.
 */
class CommentListDialog(
    private val activity: FbActivity,
    private val targetId: Long,
    private val targetType: Int,
    private val notifyCommentId: Long,
    private val notifyTargetId: Long,
    private val collected: Boolean,
    private val collectNum: Int,
    private var commentNum: Int,
    private val onCollectClick: View.OnClickListener,
    private val onSubmitClick: View.OnClickListener,
    private val onCommentNumChanged: (Int) -> Unit,
    private val notifyCommentFindListener: NotifyCommentFindListener?
) : BaseDialog(activity, activity.dialogManager, null) {

    @ViewBinding
    lateinit var binding: CookCommentListDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.close.setOnClickListener { dismiss() }
        binding.commentListView.setup(activity, targetId, targetType, notifyCommentId, notifyTargetId,
            notifyCommentFindListener, object : CommentActionDelegate {
                override fun onReply(comment: Comment, targetComment: Comment?) {
                    binding.commentActionsView.updateReplyTarget(comment, targetComment)
                    binding.commentActionsView.showAddCommentDialog { onCommentAdded(it) }
                }

                override fun onDeleteComment(comment: Comment, targetComment: Comment?) {
                    setCommentNum(max(0, commentNum - 1))
                }
            })
        binding.commentActionsView.setup(activity, targetId, targetType, collected, collectNum, commentNum,
            null, onCollectClick, onSubmitClick) { onCommentAdded(it) }
    }

    fun updateCollectState(collected: Boolean, collectNum: Int) {
        binding.commentActionsView.setFavorite(collected, collectNum)
    }

    /** A top comment goes first in the list; a reply joins its top comment's replies. */
    private fun onCommentAdded(result: AddCommentResult) {
        if (result.targetComment == null) {
            binding.commentListView.addComment(result.comment, 0)
        } else {
            val mainComment = result.primaryComment ?: result.targetComment
            mainComment.childComments?.add(result.comment)
            mainComment.childCommentNum++
            binding.commentListView.findPosition(mainComment)?.takeIf { it >= 0 }?.let {
                binding.commentListView.commentListAdapter?.notifyItemChanged(it)
            }
        }
        setCommentNum(commentNum + 1)
    }

    private fun setCommentNum(num: Int) {
        commentNum = num
        binding.commentActionsView.setCommentCount(num)
        onCommentNumChanged(num)
    }
}
