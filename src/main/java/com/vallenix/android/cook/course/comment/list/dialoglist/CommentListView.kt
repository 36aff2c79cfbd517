/*
 * Shows a paged comment list. The binding is inflated in init, and setup must run before
 * addComment or setPagingHeaderAdapter, which otherwise throw IllegalStateException. setup builds
 * a CommentListViewModel from the target and notification ids. It also builds a CommentListAdapter
 * whose delegate wraps the caller's CommentActionDelegate, and a PagingHelper that ties the view
 * model, adapter, recycler view and an empty-state footer to the activity's lifecycle. addComment
 * and findPosition read and change the view model's data list.
 */
package com.vallenix.android.cook.course.comment.list.dialoglist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.databinding.CookCommentListViewBinding
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CommentActionDelegate
import unnamed.CommentApi
import unnamed.CommentListAdapter
import unnamed.NotifyCommentFindListener
import unnamed.PagingHelper
import unnamed.DimensionUtils

class CommentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {

    companion object

    private lateinit var binding: CookCommentListViewBinding
    private lateinit var commentListViewModel: CommentListViewModel
    var commentListAdapter: CommentListAdapter? = null
    private lateinit var pagingLoadView: PagingHelper<Comment, Long, RecyclerView.ViewHolder>
    /**
     * Becomes true only as the last step of setup, so it guards every use of the lateinit view
     * model and paging helper.
     */
    private var initialized: Boolean = false

    /**
     * Reads the lateinit binding, so any access before init has inflated it throws.
     */
    val recyclerView: RecyclerView
        get() = binding.list

    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        binding = CookCommentListViewBinding.inflate(inflater, this, true)
    }

    /**
     * @param addActionType 0是头部插入，1是尾部追加
     */
    fun addComment(comment: Comment, addActionType: Int) {
        if (!initialized) {
            throw IllegalStateException("has not initialized, setup first")
        }

        if (addActionType == 0) {
            // Puts the comment above the first item, passing the current paging state along.
            commentListViewModel.insertItem(0, comment, commentListViewModel.getPagingState())
        } else {
            // Any value other than 0 lands here. The comment goes after the last item: with 5 items
            // the index is 5. An empty or missing list gives index 0.
            commentListViewModel.insertItem(maxOf(0, commentListViewModel.getDataList()?.size ?: 0), comment, commentListViewModel.getPagingState())
        }

        // Redraws every row rather than signalling a single inserted position.
        commentListAdapter?.notifyDataSetChanged()
    }

    fun setPagingHeaderAdapter(pagingHeaderAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        if (!initialized) {
            throw IllegalStateException("has not initialized, setup first")
        }

        pagingLoadView.addHeaderAdapter(pagingHeaderAdapter)
    }

    /**
     * Returns the index of the first item with a matching id, -1 when no id matches, and null when
     * the view model has no data list. Before setup it throws, because the view model is lateinit.
     */
    fun findPosition(comment: Comment): Int? {
        return commentListViewModel.getDataList()?.indexOfFirst { it.id == comment.id }
    }

    fun setup(
        fbActivity: FbActivity,
        targetId: Long,
        targetType: Int,
        notifyCommentId: Long = 0L,
        questionDetailLandingExId: Long = 0L,
        notifyCommentFindListener: NotifyCommentFindListener? = null,
        actionDelegate: CommentActionDelegate?
    ) {
        // Calling setup again replaces the view model, adapter and paging helper, and the old ones
        // are not detached here.
        this.commentListViewModel = CommentListViewModel(targetId, targetType, notifyCommentId, notifyCommentFindListener)
        commentListAdapter = CommentListAdapter(
            fbActivity,
            targetId,
            object : CommentActionDelegate{
                override fun onReply(
                    comment: Comment,
                    targetComment: Comment?
                ) {
                    actionDelegate?.onReply(comment, targetComment)
                }

                override fun onDeleteComment(
                    comment: Comment,
                    targetComment: Comment?
                ) {
                    // A null targetComment sends a remove request. The item leaves the list and
                    // the caller is told only in onSuccess, so a failed request changes nothing
                    // here. A non-null targetComment goes straight to the caller's delegate with
                    // no request.
                    if (targetComment == null) {
                        CommentApi.api.removeComment(comment.id).subscribe(object : BaseRspObserver<Boolean>(fbActivity) {
                            override fun onSuccess(data: Boolean) {
                                commentListViewModel.removeItem(comment, commentListViewModel.getPagingState())
                                actionDelegate?.onDeleteComment(comment, targetComment)
                            }
                        })
                    } else {
                        actionDelegate?.onDeleteComment(comment, targetComment)
                    }
                }
            },
                notifyCommentId,
                notifyCommentFindListener
        )

        pagingLoadView = PagingHelper.Builder<Comment, Long, RecyclerView.ViewHolder>()
            .setLifecycleOwner(fbActivity)
            .setRecyclerView(recyclerView)
            .setPagingViewModel(commentListViewModel)
            .setPagingAdapter(commentListAdapter!!)
            .setFooterViewHolderCreator(EmptyFooterAdapter())
            .build()

        initialized = true
    }

    /**
     * Supplies the picture and texts the paging footer shows for an empty list and for the end of
     * loading.
     */
    class EmptyFooterAdapter : PagingFooterAdapter.ViewHolderCreator() {
        override fun getEmptyImageRes() = R.drawable.cook_no_comment

        override fun getEmptyText() = "暂无评论，快来交流"

        override fun getLoadEndText() = "暂时没有更多了"

        /**
         * Builds the base footer row, then adjusts its padding only when that row is a TextView.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val result = super.createViewHolder(parent)
            // The footer row is the text itself; the padding parts it from the empty picture.
            (result.itemView as? TextView)?.compoundDrawablePadding = DimensionUtils.dpToPxFloat(24f)
            return result
        }
    }
}
