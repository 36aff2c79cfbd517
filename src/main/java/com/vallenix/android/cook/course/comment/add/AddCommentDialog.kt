/*
 * Runs a dialog where the user writes a comment of up to 300 characters and can attach one picked
 * image, then posts it for a target. Typed text is stored in CommentDraftCache under replyTargetId
 * on every change, restored when the dialog is created, and cleared once posting succeeds. On
 * submit, the selected images go to ImageUploader, the returned ids are built into a
 * CommentRequest, and CommentApi posts it; the observer then hides the loading overlay. The
 * commentSent flag is shared between the success path and the dismiss listener, so onDismissed
 * fires only when no comment was posted.
 */
package com.vallenix.android.cook.course.comment.add

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.app.ui.databinding.DialogProgressBinding
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.action.CommentRequest
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.data.PostContentFrag
import com.vallenix.android.cook.course.databinding.CookAddCommentDialogBinding
import com.vallenix.android.pickimage.Image
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CommentApi
import unnamed.CommentDraftCache
import unnamed.CommentHintProvider
import unnamed.DimensionUtils
import unnamed.ImageUploader
import unnamed.RouteRequest
import unnamed.WindowUtils

/**
 * A referCommentId above zero makes this a reply to that comment; the default of -1 posts against
 * targetId directly.
 */
class AddCommentDialog(
    val fbActivity: FbActivity,
    dialogManager: DialogManager,
    private val targetId: Long,
    private val targetType: Int,
    private val referCommentId: Long = -1,
    private val hint: String? = null,
    private val commentActionListener: CommentActionListener? = null
) : BaseDialog(fbActivity, dialogManager, null) {

    /**
     * onSubmit has an empty default body, so implementers only have to supply onCommentAdded and
     * onDismissed.
     */
    interface CommentActionListener {
        // 提交评论时回调
        fun onSubmit(view: View) {

        }

        // 评论发布成功后回调
        fun onCommentAdded(comment: Comment)

        // 未发布评论就关闭时回调，参数为是否有草稿及草稿内容
        fun onDismissed(draft: Boolean, content: String?)
    }

    @ViewBinding
    lateinit var binding : CookAddCommentDialogBinding

    /**
     * Key for the draft cache. For example, referCommentId 42 stores the draft under 42, while the
     * default -1 stores it under targetId.
     */
    private val replyTargetId = if (referCommentId > 0) referCommentId else targetId
    /**
     * Set only in onSuccess, before dismiss(), so the dismiss listener can tell a posted comment
     * from a plain close.
     */
    private var commentSent = false
    /**
     * Null means no image is attached; pickImages fills it and clearImages resets it.
     */
    private var selectedImages: List<Image>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        WindowUtils.setLightStatusBar(window, true)
        WindowUtils.setStatusBarColor(window, Color.WHITE)

        // 点击空白处关闭弹窗
        binding.root.setOnClickListener { dismiss() }

        // Sets up the overlay's size, text and animation only; the submit handler and the observer
        // switch its visibility.
        showLoadingView()

        // 设置默认文案
        binding.content.hint = if (hint.isNullOrEmpty()) {
            CommentHintProvider.defaultHint()
        } else {
            hint
        }
        binding.content.requestFocus()
        // Restores the saved draft and puts the cursor after its last character.
        CommentDraftCache.getDraft(replyTargetId)?.let {
            binding.content.setText(it)
            binding.content.setSelection(it.length)
        }
        // The draft flag is false when the cached text is null or empty. The watcher saves even
        // empty text, so clearing the field reports false with an empty string.
        setOnDismissListener {
            if (!commentSent) {
                commentActionListener?.onDismissed(CommentDraftCache.getDraft(replyTargetId)?.isNotEmpty() == true, CommentDraftCache.getDraft(replyTargetId))
            }
        }
        binding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Caps the text at 300 characters. For example, pasting to 305 characters keeps the
            // first 300, and setText runs this watcher again with 300 characters, which skips the
            // branch and saves that text.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    var text = s.toString()
                    if (s.length > 300) {
                        text = s.toString().substring(0, 300)
                        binding.content.setText(text)
                        binding.content.setSelection(text.length)
                        ToastUtils.showShort("评论字数限制300哦")
                    }
                    // Runs on every edit, so the cache always holds the current field text,
                    // including an empty string.
                    CommentDraftCache.saveDraft(replyTargetId, text)
                }
            }
        })
        binding.addImg.setOnClickListener { pickImages() }
        binding.deleteAddImg.setOnClickListener { clearImages() }
        binding.submit.setOnClickListener { view ->
            val content = binding.content.text.toString()
            // Empty text passes when an image is attached. Only an empty string is rejected, so
            // whitespace-only text is accepted.
            if (content.isEmpty() && selectedImages.isNullOrEmpty()) {
                ToastUtils.showShort("评论不能为空")
                return@setOnClickListener
            }
            commentActionListener?.onSubmit(view)
            // Stays visible until onFailure or onSuccess hides it again.
            binding.loading.root.visibility = View.VISIBLE
            // Image ids from the upload step feed the request, so the comment is posted only after
            // the upload emits.
            ImageUploader.uploadImages(selectedImages)
                .flatMap { ids ->
                    val commentRequest = CommentRequest(
                        targetId = targetId,
                        targetType = targetType,
                        contentFrags = buildPostContents(content),
                        picIds = ids,
                        referCommentId = referCommentId
                    )
                    CommentApi.api.addComment(commentRequest)
                }
                .subscribe(object : BaseRspObserver<Comment>(fbActivity) {
                    override fun onFailure(error: Int, content: Throwable) {
                        binding.loading.root.visibility = View.GONE
                        super.onFailure(error, content)
                    }

                    override fun onSuccess(data: Comment) {
                        commentSent = true
                        // 清除草稿
                        CommentDraftCache.clearDraft(replyTargetId)
                        // Marks the comment as created on this device before it is handed to the
                        // listener.
                        data.isLocalAdd = true
                        commentActionListener?.onCommentAdded(data)
                        binding.loading.root.visibility = View.GONE
                        dismiss()
                    }
                })
        }
    }

    /**
     * Drops the attachment and hides the preview group, so the next submit sends text only.
     */
    fun clearImages() {
        selectedImages = null
        binding.img.setImageDrawable(null)
        binding.addImgGroup.visibility = View.GONE
    }

    /**
     * Wraps the text in one fragment of type 1. Empty text is replaced by a fixed caption; submit
     * allows empty text only when an image is attached.
     */
    fun buildPostContents(content: String): List<PostContentFrag> {
        var dealContent = content
        if (content.isEmpty()) {
            dealContent = "图片评论"
        }
        val contents = mutableListOf<PostContentFrag>()
        contents += PostContentFrag(1, dealContent)
        return contents
    }

    /**
     * Opens the picker route with an empty starting list, a limit of one image and request code
     * 1000. The result comes back as a serializable extra keyed by the Image class name.
     */
    fun pickImages() {
        val images = mutableListOf<Image>()
        val request = RouteRequest.PageRouteBuilder()
            .path("/moment/images/pick")
            .param("images", images)
            .param("maxImagesCount", 1)
            .requestCode(1000)
            .build()
        fbActivity.getActivityResultHelper().startForResult(fbActivity, request) { result ->
            result.data?.let {
                val list = it.getSerializableExtra(Image::class.java.name)
                if (list is ArrayList<*>) {
                    // Only the first element is previewed, centre-cropped with 8dp rounded
                    // corners, and then the keyboard is reopened on the text field.
                    selectedImages = list as ArrayList<Image>
                    Glide.with(binding.img)
                        .load(selectedImages!![0].path)
                        .placeholder(R.drawable.vallenix_default_img)
                        .error(R.drawable.vallenix_default_img)
                        .clone()
                        .apply(
                            RequestOptions().transforms(
                                CenterCrop(),
                                RoundedCorners(DimensionUtils.dpToPxInt(8))
                            )
                        )
                        .into(binding.img)
                    binding.addImgGroup.visibility = View.VISIBLE
                    KeyboardUtils.showSoftInput(binding.content)
                }
            }
        }
    }

    /**
     * Sets an empty cancel listener, sizes the overlay content to 160dp square, sets the message
     * and animation, and returns the binding.
     */
    fun showLoadingView(): DialogProgressBinding {
        val loadingBinding = binding.loading
        setOnCancelListener { }

        val contentLayoutRoot: ConstraintLayout.LayoutParams = loadingBinding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        contentLayoutRoot.width = DimensionUtils.dpToPxInt(160)
        contentLayoutRoot.height = DimensionUtils.dpToPxInt(160)

        loadingBinding.messageText.text = "正在发布评论"
        loadingBinding.messageText.visibility = View.VISIBLE

        loadingBinding.animView.setImageResource(R.drawable.loading_dialog_anim)
        return loadingBinding
    }

    companion object
}
