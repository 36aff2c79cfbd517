/*
 * Adapts a primary comment's reply list to a RecyclerView of CommentItemView rows, with one view
 * type. setData keeps a reference to the caller's list instead of copying it. Changes made to that
 * same list object therefore show up on the next redraw.
 */
package com.vallenix.android.cook.course.comment.list.dialoglist.secondary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.item.CommentItemView
import com.vallenix.android.retrofit.observer.BaseRspObserver
import kotlin.math.max
import unnamed.CommentActionDelegate
import unnamed.CommentApi

class SecondaryListAdapter(
    private val activity: FbActivity,
    private val pageId: Long,
    private val commentActionDelegate: CommentActionDelegate?,
    private val notifyCommentId: Long,
    private val primaryComment: Comment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var comments: List<Comment>? = null

    override fun getItemCount() = comments?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments?.get(position)
        if (comment != null) {
            (holder as CommentItemViewHolder).bindData(comment, pageId, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = CommentItemView(parent.context)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CommentItemViewHolder(view)
    }

    fun setData(comments: List<Comment>) {
        this.comments = comments
        notifyDataSetChanged()
    }

    /**
     * Inner so that each row's delegate can reach the adapter's activity, primaryComment and outer
     * delegate.
     */
    inner class CommentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(data: Comment, pageId: Long, position: Int) {
            (itemView as CommentItemView).bind(activity, pageId, data, primaryComment, position, object : CommentActionDelegate {
                override fun onReply(comment: Comment, parent: Comment?) {
                    commentActionDelegate?.onReply(comment, parent)
                }

                // Deletion is carried out here through the API. The outer delegate hears of it
                // only after the server reports success.
                override fun onDeleteComment(comment: Comment, parent: Comment?) {
                    CommentApi.api
                        .removeComment(comment.id)
                        .subscribe(object : BaseRspObserver<Boolean>(activity) {
                            override fun onSuccess(data: Boolean) {
                                // Local state is updated only when a parent is given. The count is
                                // clamped, so 0 stays 0 rather than becoming -1. The whole list is
                                // redrawn because the removed row's position is not tracked.
                                if (parent != null) {
                                    parent.childCommentNum = max(parent.childCommentNum - 1, 0)
                                    parent.childComments?.remove(comment)
                                    notifyDataSetChanged()
                                    commentActionDelegate?.onDeleteComment(comment, parent)
                                }
                            }
                        })
                }
            })
        }
    }
}
