/*
 * Describes one comment as read from JSON and passed around as Serializable. It carries nested
 * child comments, the sending and referenced users, the like state and the display type. The like
 * and top states are stored as integers and are read or set through the boolean helpers.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Comment(
    var childCommentNum: Int,
    var childComments: MutableList<Comment>? = null,
    val comment: String? = null,
    val contentFrags: List<PostContentFrag>,
    val createTime: Long = 0,
    val id: Long,
    var isLike: Int = 0, // 0:未点赞 1:已点赞
    var likeNum: Int = 0,
    val referUser: UserInfo?=null,
    val senderUser: UserInfo?=null,
    val score: Long = 0,
    val status: Int = 0,
    val targetId: Long = 0,
    val targetType: Int = 0,
    val updateTime: Long = 0,
    var subjectUserId: Long = 0,
    var showType:Int = 0,
    var ipRegion: String? = null,
    val isCompleteCheckInTask: Boolean = false,
    var pics : List<PicRet>? = null
) : Serializable {
    //当前评论是否点赞
    fun isLike() = this.isLike > 0

    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy.
     */
    var isLocalAdd = false

    /**
     * A showType of exactly 1 marks a top comment; setTopComment writes 1 or 0.
     */
    fun isTopComment() = this.showType == 1
    /**
     * Stores 1 or 0, and isLike() reads back any value above 0 as liked.
     */
    fun setIsLike(like:Boolean) {
        this.isLike = if (like) 1 else 0
    }

    fun setTopComment(top: Boolean) {
        this.showType = if (top) 1 else 0
    }
}
