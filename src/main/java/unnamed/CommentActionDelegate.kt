package unnamed

import com.vallenix.android.cook.course.comment.data.Comment

/**
 * What the comment views hand to their owner: a comment tapped to reply to it, or chosen for
 * deletion in its menu. targetComment is the top comment that a reply belongs to, null for a top
 * comment.
 */
interface CommentActionDelegate {
    fun onReply(comment: Comment, targetComment: Comment?)

    fun onDeleteComment(comment: Comment, targetComment: Comment?)
}
