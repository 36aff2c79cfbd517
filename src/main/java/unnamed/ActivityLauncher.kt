package unnamed

import android.app.Activity
import android.content.Intent
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.moment.comment.CommentParam
import com.vallenix.android.moment.comment.detail.CommentDetailActivity

/**
 * Opens the comment editor for a [CommentParam] for a result: this version's editor is
 * [AddCommentDialog] (its draft kept per target); a posted comment comes back to the screen's
 * onActivityResult(requestCode, RESULT_OK) under the extra named after [Comment].
 */
object ActivityLauncher {
    @JvmStatic
    fun launch(activity: CommentDetailActivity, param: CommentParam, requestCode: Int) {
        AddCommentDialog(activity, activity.dialogManager, param.targetId, param.targetType, param.atCommentId, param.hint,
            object : AddCommentDialog.CommentActionListener {
                override fun onCommentAdded(comment: Comment) {
                    activity.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(Comment::class.java.name, comment))
                }

                override fun onDismissed(draft: Boolean, content: String?) {
                }
            }).show()
    }
}
