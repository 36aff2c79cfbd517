@file:JvmName("CommentLikes")

package unnamed

import com.vallenix.android.cook.course.comment.data.Comment

/**
 * Whether the user likes the comment, for Java callers: Comment's Int property isLike and its
 * isLike() function share one JVM name, which javac cannot tell apart.
 */
fun isLiked(comment: Comment): Boolean = comment.isLike()
