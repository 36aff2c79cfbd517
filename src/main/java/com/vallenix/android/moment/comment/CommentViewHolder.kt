/*
 * Inflates one comment row and, on each bind, fills it from a Comment and wires every click to the
 * caller's listener. Folding depends on the expanded flag passed in; the holder keeps no state of
 * its own, so the caller must remember which comments were opened and bind again. Whether delete
 * or block shows is recomputed on every bind from the current login and the sender's user id.
 */
package com.vallenix.android.moment.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.moment.R
import unnamed.AccountManager

/**
 * A comment of the detail list: its sender, its text (folded after four lines until "more"), the
 * like button with its count, reply, and delete for the user's own comment or block for others'.
 */
class CommentViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.moment_comment_item, parent, false)
) {
    /**
     * Each callback gets the comment and the position captured in bind, letting the caller find
     * and update that row.
     */
    interface CommentListener {
        fun onReply(comment: Comment, position: Int)
        fun onLike(comment: Comment, position: Int)
        fun onDeleteClick(comment: Comment, position: Int)
        fun onRemove(comment: Comment, position: Int)
        fun onMore(comment: Comment, position: Int)
        fun onBlockClick(comment: Comment, position: Int)
        fun onAvatarClick(comment: Comment, position: Int)
        fun onLikeNumClick(comment: Comment, position: Int)
        fun onContentClick(comment: Comment, position: Int)
    }

    private val name: TextView = itemView.findViewById(R.id.name)
    private val content: TextView = itemView.findViewById(R.id.content)
    private val more: View = itemView.findViewById(R.id.more)
    private val like: TextView = itemView.findViewById(R.id.like)
    private val reply: View = itemView.findViewById(R.id.reply)
    private val delete: View = itemView.findViewById(R.id.delete)
    private val block: View = itemView.findViewById(R.id.block)

    fun bind(comment: Comment, expanded: Boolean, listener: CommentListener) {
        // Read once per bind, so every listener below reports the position the row had when it was
        // last bound.
        val position = bindingAdapterPosition
        name.text = comment.senderUser?.displayName
        content.text = comment.comment
        content.maxLines = if (expanded) Int.MAX_VALUE else FOLDED_LINES
        // The choice is made by character count, not by laid-out lines. For example, a folded
        // 150-character text shows more, an expanded one never does, and an 80-character text
        // hides it.
        more.visibility = if (!expanded && (comment.comment?.length ?: 0) > FOLDED_LENGTH) View.VISIBLE else View.GONE
        like.text = comment.likeNum.toString()
        like.isSelected = comment.isLike()
        // Logged out, own is false, so the block button shows and delete stays hidden.
        val own = AccountManager.getInstance().isLogin() &&
            comment.senderUser?.userId == AccountManager.getInstance().getUserId()
        delete.visibility = if (own) View.VISIBLE else View.GONE
        // Exactly one of delete and block is visible for every comment.
        block.visibility = if (own) View.GONE else View.VISIBLE
        name.setOnClickListener { listener.onAvatarClick(comment, position) }
        content.setOnClickListener { listener.onContentClick(comment, position) }
        more.setOnClickListener { listener.onMore(comment, position) }
        like.setOnClickListener { listener.onLike(comment, position) }
        reply.setOnClickListener { listener.onReply(comment, position) }
        delete.setOnClickListener { listener.onDeleteClick(comment, position) }
        block.setOnClickListener { listener.onBlockClick(comment, position) }
    }

    companion object {
        /**
         * Folded rows are capped at four lines; expanded ones lift the cap to Int.MAX_VALUE.
         */
        private const val FOLDED_LINES = 4
        /** A text longer than this may not fit the folded lines, so "more" is offered. */
        private const val FOLDED_LENGTH = 100
    }
}
