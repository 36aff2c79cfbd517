/*
 * Holds the result of adding a comment: the new comment plus two optional related comments.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCommentResult(
    val comment: Comment,
    val targetComment: Comment? = null,
    val primaryComment: Comment? = null,
)
