/*
 * Body of a request to post a comment, carrying the target, an optional referenced comment,
 * content, pictures, a forward flag and a topic.
 */
package com.vallenix.android.cook.course.comment.action

import com.vallenix.android.cook.course.comment.data.PostContentFrag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentRequest(
    val targetId: Long = 0,
    val targetType: Int = 0,
    val referCommentId: Long = 0,
    var contentFrags: List<PostContentFrag>? = null,
    val picIds: List<Long>? = null,
    val isNeedForward: Boolean = false,
    val topicId: Int = 0,
)
