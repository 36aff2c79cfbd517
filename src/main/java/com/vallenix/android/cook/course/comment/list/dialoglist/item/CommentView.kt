/*
 * Shows one top-level comment with its replies in a nested list beneath it, and loads more replies
 * when the expand button is tapped. bindPrimaryComment binds the top comment first. It then builds
 * a fresh SecondaryListAdapter over the comment's own childComments list. Fetched replies are
 * appended to that same list in place and handed to the adapter again. After each step,
 * updateExpandButton decides again whether more replies remain.
 */
package com.vallenix.android.cook.course.comment.list.dialoglist.item

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.secondary.SecondaryListAdapter
import com.vallenix.android.cook.course.databinding.CookCommentViewBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CommentActionDelegate
import unnamed.CommentApi
import unnamed.DimensionUtils

class CommentView : FbLinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private lateinit var binding: CookCommentViewBinding

    /**
     * Set to the first reply only when the view is bound with a positive notifyCommentId. Fetched
     * pages drop any reply with its id. When it is the last fetched reply shown, the next request
     * uses a score of -1.
     */
    private var firstChild: Comment? = null

    override fun init(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.init(context, inflater, set)
        binding = CookCommentViewBinding.inflate(inflater, this, true)
        // Added once here rather than on each bind, so rebinding a recycled view does not stack
        // the spacing.
        binding.secondaryCommentList.addItemDecoration(TopSpacingDecoration())
    }

    fun bindPrimaryComment(
        activity: FbActivity,
        courseId: Long,
        primaryComment: Comment,
        notifyCommentId: Long,
        delegate: CommentActionDelegate?,
        position: Int,
    ) {
        if (notifyCommentId > 0) {
            firstChild = primaryComment.childComments?.firstOrNull()
        }

        binding.primaryComment.bind(
            activity,
            courseId,
            primaryComment,
            null,
            position,
            delegate
        )

        // Runs on every bind and replaces both the adapter and the expand click listener set by
        // any earlier bind.
        setupSecondaryList(activity, courseId, notifyCommentId, primaryComment, delegate)
    }

    private fun updateExpandButton(
        primaryComment: Comment,
        comments: List<Comment>,
        isLast: Boolean = false
    ) {
        // Local additions count toward comments.size. For example, childCommentNum 5 with one
        // fetched reply and one local reply leaves 3. isLast hides the button once a page comes
        // back empty.
        val remainCount = primaryComment.childCommentNum - comments.size
        if (isLast || remainCount <= 0) {
            binding.expandMore.visibility = GONE
        } else {
            val userChildren = comments.filterNot { it.isLocalAdd }
            // The count label is used only while exactly one fetched reply is shown; otherwise the
            // generic label appears.
            if (userChildren.size == 1) {
                binding.expandMore.text = "展开${remainCount}条回复"
            } else {
                binding.expandMore.text = "展开更多"
            }
            binding.expandMore.visibility = VISIBLE
        }
    }

    private fun setupSecondaryList(
        activity: FbActivity,
        courseId: Long,
        notifyCommentId: Long,
        primaryComment: Comment,
        delegate: CommentActionDelegate?
    ) {
        val adapter = SecondaryListAdapter(
            activity,
            courseId,
            delegate,
            notifyCommentId,
            primaryComment
        )

        binding.secondaryCommentList.adapter = adapter
        // The adapter and the click listener share this same list object, so appended replies
        // appear once setData is called again.
        val comments = primaryComment.childComments
        if (comments.isNullOrEmpty()) {
            binding.secondaryCommentList.visibility = GONE
            binding.expandMore.visibility = GONE

        } else {
            binding.secondaryCommentList.visibility = VISIBLE
            adapter.setData(comments)

            updateExpandButton(primaryComment, comments)

            binding.expandMore.setOnClickListener {
                // 移除中途新添加的评论
                val remoteList =
                    comments.filterNot { it.isLocalAdd }
                // The cursor is -1 when no fetched reply is shown or the last one is the pinned
                // first child. While the server count exceeds what is shown, it is the last
                // fetched reply's score. Otherwise it is null and no request is made.
                val score: Long? = if (remoteList.isEmpty() || remoteList.last().id == firstChild?.id) {
                    -1L
                } else if (primaryComment.childCommentNum > comments.size) {
                    remoteList.last().score
                } else {
                    null
                }

                score?.let {
                    CommentApi.api
                        .fetchComments(primaryComment.id, 2, it, 10)
                        .subscribe(object : BaseRspObserver<List<Comment>>(activity) {
                            override fun onSuccess(data: List<Comment>) {
                                // A page requested before another page was appended is dropped.
                                if (comments.filterNot { c -> c.isLocalAdd }.lastOrNull()?.id !=
                                    remoteList.lastOrNull()?.id
                                ) {
                                    return
                                }
                                val list = data.toMutableList()
                                // The pinned first child is already shown at the top, so it is
                                // removed here to keep it from appearing twice.
                                list.removeAll { c ->
                                    c.id == firstChild?.id
                                }
                                if (it == -1L) {
                                    // 移除已存在的本地评论避免重复展示
                                    val addLocal =
                                        comments.filter { local -> local.isLocalAdd }
                                    list.removeAll { l ->
                                        addLocal.map { a -> a.id }.contains(l.id)
                                    }
                                }
                                // Appends in place to the primary comment's childComments, the
                                // list the adapter and this listener already hold.
                                comments.addAll(list)
                                adapter.setData(comments)
                                updateExpandButton(primaryComment, comments, data.isEmpty())
                            }
                        })
                }
            }
        }
    }


    /**
     * Gives every reply row, the first included, an 18 dp gap above it, converted to pixels.
     */
    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = DimensionUtils.dpToPxFloat(18f)
        }
    }
}
