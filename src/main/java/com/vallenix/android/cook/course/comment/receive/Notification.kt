/*
 * Holds one received notification as NotificationJsonAdapter decodes it from JSON. Only issueTime,
 * msgSender and score have defaults, and the adapter tracks those three with its mask.
 */
package com.vallenix.android.cook.course.comment.receive

import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.data.UserInfo
import com.squareup.moshi.JsonClass

/**
 * score defaults to 0, and NotifyViewModel uses it as the key for the next page.
 */
@JsonClass(generateAdapter = true)
class Notification(
    val id: Long,
    val type: Int,
    val issueTime: Long = 0,
    val msgSender: UserInfo? = null,
    val comment: Comment?,
    val referComment: Comment?,
    val subjectType: Int,
    val subjectId: Long,
    val score: Long = 0
) {


    /**
     * These are values for the type field, and CommentReceiveActivity requests TYPE_FAVORITE and
     * TYPE_COMMENT.
     */
    companion object {
        const val TYPE_FAVORITE = 1
        const val TYPE_COMMENT = 2
        const val TYPE_FOLLOW = 3
        const val TYPE_FORWARD = 4
        const val TYPE_QUESTION_NEW = 5
        const val TYPE_QUESTION_ANSWER = 6
        const val TYPE_QUESTION_ESSENCE = 7
        const val TYPE_QUESTION_CLOSE = 8
        const val TYPE_AT = 9
        const val TYPE_POSITION_FEEDBACK = 10 // 工作申请反馈

        const val TARGET_CONTENT_TYPE_TEXT = 1
        const val TARGET_CONTENT_TYPE_IMAGE = 5
    }


}
