/*
 * Updates a reply's like flag and count after a like-toggle request succeeds, then redraws that
 * row.
 */
package com.vallenix.android.cook.course.comment.list.dialoglist.secondary

import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.retrofit.observer.BaseRspObserver

class LikeToggleObserver : BaseRspObserver<Boolean>() {

    lateinit var comment: Comment

    lateinit var adapter: SecondaryListAdapter

    var position = 0

    override fun onSuccess(data: Boolean) {
        // Flips whatever Boolean is returned. For example, an unliked reply with 4 likes becomes
        // liked with 5.
        comment.setIsLike(!comment.isLike())
        comment.likeNum += if (comment.isLike()) 1 else -1
        adapter.notifyItemChanged(position)
    }
}
