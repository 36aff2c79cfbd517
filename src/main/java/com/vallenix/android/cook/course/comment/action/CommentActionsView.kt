/*
 * Bottom action bar for a post or comment: an input field that opens AddCommentDialog, a
 * comment-count label and a favorite toggle with its count. setup must run first, because it
 * supplies the lateinit fbActivity that the dialog needs and the post-level target id and type.
 * updateReplyTarget turns the comment being replied to into the dialog's target id, type,
 * referCommentId and input hint. The dialog listener reports new comments through the callback
 * given to setup and then resets the target back to the post.
 */
package com.vallenix.android.cook.course.comment.action

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.comment.data.AddCommentResult
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.databinding.CookCommentActionsViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import androidx.core.util.Consumer
import unnamed.FontHelper
import unnamed.UserNameFormatter

class CommentActionsView : FbLinearLayout {
    private lateinit var binding: CookCommentActionsViewBinding
    private lateinit var fbActivity: FbActivity
    /**
     * Post-level target set by setup; updateReplyTarget(null, null) falls back to these when no
     * comment is being replied to.
     */
    private var targetId: Long = 0
    private var targetType: Int = 0

    /**
     * 评论时的目标id和type，默认与targetId/targetType一致，可被回复的目标覆盖
     */
    private var commentTargetId: Long = 0
    private var commentTargetType: Int = 0

    private var commentClickListener: View.OnClickListener? = null
    private var favoriteClickListener: View.OnClickListener? = null
    private var inputClickListener: View.OnClickListener? = null
    private var resultCallback: Consumer<AddCommentResult>? = null

    /**
     * These hold the last arguments given to updateReplyTarget. They are read when a comment is
     * added to build AddCommentResult, so they must still hold the reply target until that
     * callback has run.
     */
    private var targetComment: Comment? = null
    private var referComment: Comment? = null
    /**
     * -1 means there is no separate referenced comment; otherwise this is the id of the reply
     * being answered when it differs from referComment.
     */
    private var referCommentId = -1L
    /**
     * Hint built from the reply target's sender; it is shown on the input and passed to the
     * dialog.
     */
    private var hintText: String? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.init(context, inflater, attrs)
        binding = CookCommentActionsViewBinding.inflate(inflater, this, true)
    }

    /**
     * Tracked click handler for the input field: it opens the dialog with the callback captured in
     * setup, then reports the click to the Sensors Data auto-track helper.
     */
    @SensorsDataInstrumented
    private fun onInputClick(callback: Consumer<AddCommentResult>?, view: View?) {
        showAddCommentDialog(callback)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Hands the current target id, type, referenced comment id and hint to a new AddCommentDialog.
     * Because fbActivity is lateinit, calling this before setup throws.
     */
    fun showAddCommentDialog(callback: Consumer<AddCommentResult>?) {
        val dialogManager = fbActivity.dialogManager
        val commentTargetId = commentTargetId
        val commentTargetType = commentTargetType
        val referCommentId = referCommentId
        val hintText = hintText
        val listener: AddCommentDialog.CommentActionListener =
            object : AddCommentDialog.CommentActionListener {
                override fun onSubmit(view: View) {
                    // Forwards the dialog's submit click to the onInputClick listener given to
                    // setup, if there is one.
                    inputClickListener?.onClick(view)
                }

                override fun onDismissed(submitted: Boolean, text: String?) {
                    // Closing without submitting drops the reply target. After a submit, the
                    // stored target and referenced comment are applied again, which recomputes the
                    // ids and the hint.
                    if (!submitted) {
                        updateReplyTarget(null, null)
                    } else {
                        updateReplyTarget(targetComment, referComment)
                    }
                }

                override fun onCommentAdded(comment: Comment) {
                    // targetComment and referComment are read when the comment arrives, so the
                    // result carries the reply target before the reset below clears it.
                    callback?.accept(AddCommentResult(comment, targetComment, referComment))
                    // 添加评论不在组件内部进行UI更新，更新交给外层处理
                    updateReplyTarget(null, null)
                }
            }
        AddCommentDialog(
            fbActivity, dialogManager, commentTargetId, commentTargetType, referCommentId, hintText, listener
        ).show()
    }

    fun setCommentCount(count: Int) {
        // A zero or negative count shows the bold word label. Otherwise the number is shown in the
        // custom font, capped so that 999 shows as "999" and 1000 as "999+".
        if (count <= 0) {
            binding.comment.typeface = Typeface.DEFAULT_BOLD
            binding.comment.text = "评论"
        } else {
            binding.comment.typeface = FontHelper.getTypeface(context, "Sansita-Medium.ttf")
            binding.comment.text = if (count > 999) "999+" else count.toString()
        }
    }

    fun setFavorite(favorite: Boolean, count: Int) {
        // The selected state follows favorite whatever the count is; the text follows the same
        // rules as setCommentCount.
        binding.favorite.isSelected = favorite
        if (count <= 0) {
            binding.favorite.typeface = Typeface.DEFAULT_BOLD
            binding.favorite.text = "收藏"
        } else {
            binding.favorite.typeface = FontHelper.getTypeface(context, "Sansita-Medium.ttf")
            binding.favorite.text = if (count > 999) "999+" else count.toString()
        }
    }

    /**
     * 1、目标结果为原贴或评论: targetComment: null/回复评论，referComment: null
     * 2、目标结果为回复回复: targetComment: 回复, referComment: null
     * 3、目标结果为回复回复(@user): targetComment: 回复, referComment: 原评论
     */
    fun updateReplyTarget(targetComment: Comment?, referComment: Comment? = null) {
        this.targetComment = targetComment
        this.referComment = referComment
        val commentId: Long
        // Example: referComment id 10 with targetComment id 50 gives commentTargetId 10, type 2
        // and referCommentId 50. If targetComment is also id 10, referCommentId becomes -1, since
        // it would only repeat the target.
        if (referComment != null) {
            commentTargetId = referComment.id
            // 回复评论时目标类型为2
            commentTargetType = 2
            commentId = if (targetComment != null) {
                referCommentId = if (targetComment.id == referComment.id) -1 else targetComment.id
                referCommentId
            } else {
                0
            }
        } else if (targetComment != null) {
            referCommentId = -1
            commentId = targetComment.id
            commentTargetId = commentId
            commentTargetType = 2
        } else {
            referCommentId = -1
            commentId = targetId
            commentTargetId = targetId
            commentTargetType = targetType
        }
        // The hint is recomputed on every call, including when targetComment is null and no sender
        // is passed.
        hintText = UserNameFormatter.format(targetComment?.senderUser)
        binding.input.hint = hintText
    }

    /**
     * @param commentClickListener 自定义“评论”文字点击事件
     * @param onInputClick 添加评论对话框onSubmit时的点击回调
     * @param callback 添加评论对话框回调，用于获取添加评论结果
     */
    fun setup(
        fbActivity: FbActivity,
        idValue: Long,
        idType: Int,
        isFavorite: Boolean,
        favoriteCount: Int,
        commentCount: Int,
        commentClickListener: View.OnClickListener?,
        onFavorite: View.OnClickListener?,
        onInputClick: View.OnClickListener?,
        callback: Consumer<AddCommentResult>?,
    ) {
        this.fbActivity = fbActivity
        targetId = idValue
        targetType = idType
        // The comment target starts out equal to the post target, which matches what
        // updateReplyTarget(null, null) produces. Earlier reply state in targetComment,
        // referComment, referCommentId and hintText is left unchanged.
        commentTargetId = idValue
        commentTargetType = idType
        this.commentClickListener = commentClickListener
        this.favoriteClickListener = onFavorite
        inputClickListener = onInputClick
        resultCallback = callback
        // The click handler passes the callback parameter, so each call to setup replaces the
        // callback that new dialogs report to.
        binding.input.setOnClickListener { v: View? ->
            onInputClick(
                callback,
                v
            )
        }
        setCommentCount(commentCount)
        binding.comment.setOnClickListener(commentClickListener)
        setFavorite(isFavorite, favoriteCount)
        binding.favorite.setOnClickListener(favoriteClickListener)
    }
}
