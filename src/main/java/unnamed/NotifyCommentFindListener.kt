package unnamed

import com.vallenix.android.cook.course.comment.data.Comment

/**
 * Hears whether the comment that a notification points at was found in the comment list opened
 * for it: found as the first reply of the list's first comment, or not found (its page failed).
 */
interface NotifyCommentFindListener {
    fun onFound(comment: Comment, primaryComment: Comment)

    fun onNotFound()
}
