/*
 * Binds one received-notification row. It shows the sender's avatar and name, the time with a
 * liked or replied label, the notifying comment with its last picture and a reply button, the
 * referenced comment, and the current user's avatar. Tapping the picture opens the image viewer
 * route. Reply opens AddCommentDialog and hands a successful reply to updateCallback. Tapping the
 * row routes by subjectType. Each null check hides or clears in one branch the views the other
 * branch fills, so a recycled row keeps none of those values from its previous notification.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.Consumer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.receive.Notification
import com.vallenix.android.cook.course.databinding.CookCommentReceiveItemBinding
import com.vallenix.android.pickimage.Image
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationCommentHolder(parent: ViewGroup) :
    BindingViewHolder<CookCommentReceiveItemBinding>(parent, CookCommentReceiveItemBinding::class.java) {

    /**
     * updateCallback is optional and is called only with a reply that was added successfully from
     * this row's dialog.
     */
    fun bind(activity: FbActivity, notification: Notification, updateCallback: Consumer<Comment>? = null) {
        val sender = notification.msgSender
        if (sender != null) {
            val avatarUrl = sender.portraitUrl
            AvatarImageLoader.loadAvatar(avatarUrl, binding.avatar)
            binding.name.text = sender.displayName
        } else {
            // Clearing cancels any Glide load still pending for this view before the avatar is
            // blanked.
            Glide.with(binding.avatar).clear(binding.avatar)
            binding.avatar.setImageDrawable(null)
            binding.name.text = ""
        }
        // 通知时间
        val createTime = TimeFormatter.format(notification.issueTime)
        val type = notification.type
        // Type 1 gives "赞了你" (liked you), and every other type gives "回复了你" (replied to you). For
        // example, type 1 shows the formatted time followed by "赞了你".
        val action = if (type == 1) "赞了你" else "回复了你"
        binding.createTime.text = "$createTime $action"

        // 回复的内容
        val comment = notification.comment
        if (comment == null) {
            binding.content.visibility = View.GONE
            binding.img.visibility = View.GONE
            binding.reply.visibility = View.GONE
            binding.selfAvatar.visibility = View.GONE
        } else {
            binding.content.visibility = View.VISIBLE
            binding.reply.visibility = View.VISIBLE
            binding.selfAvatar.visibility = View.VISIBLE

            // 回复的文字内容
            binding.content.text = comment.comment
            // 回复的图片
            if (comment.pics.isNullOrEmpty()) {
                binding.img.visibility = View.GONE
            } else {
                binding.img.visibility = View.VISIBLE
                // 图片
                val img = comment.pics!!.last()
                Glide.with(binding.img)
                    .load(img.thumbUrl)
                    .placeholder(R.drawable.vallenix_default_img)
                    .error(R.drawable.vallenix_default_img)
                    .centerCrop()
                    // 圆角
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(DimensionUtils.dpToPxInt(12))
                        )
                    )
                    .into(binding.img)
                // The viewer receives one image built from the shown picture, opened at it, with
                // saving enabled.
                binding.img.setOnClickListener {
                    // The viewer gets a single Image that copies the shown picture's id, full URL
                    // and thumbnail.
                    val viewImage = Image().apply {
                        id = img.picId
                        path = img.picUrl
                        thumbnail = img.thumbUrl
                    }
                    val request = RouteRequest.PageRouteBuilder()
                        .uri("/moment/images/view")
                        .addParam("initIndex", 0)
                        .addParam("images", listOf(viewImage))
                        .addParam("action", "save")
                        .build()
                    Router.getInstance().open(activity, request)
                }
            }

            // 点击回复
            binding.reply.setOnClickListener {
                // 显示回复
                AddCommentDialog(
                    activity,
                    activity.dialogManager,
                    comment.targetId,
                    comment.targetType,
                    comment.id,
                    UserNameFormatter.format(notification.msgSender),
                    object : AddCommentDialog.CommentActionListener {

                        override fun onCommentAdded(commentResult: Comment) {
                            ToastUtils.showShort("回复成功")
                            // Shows a success toast first, then passes the new comment on if a
                            // callback was given.
                            updateCallback?.accept(commentResult)
                        }

                        // Dismissing the dialog does nothing here, so any draft content is
                        // discarded.
                        override fun onDismissed(draft: Boolean, content: String?) {}
                    }
                ).show()
            }
        }

        // 点击评论
        val referComment = notification.referComment
        if (referComment != null) {
            binding.referContent.text = referComment.comment

            // 图片
            if (referComment.pics.isNullOrEmpty()) {
                binding.referContentImg.visibility = View.GONE
            } else {
                binding.referContentImg.visibility = View.VISIBLE
            }

            // 查看详情
            itemView.setOnClickListener {
                // subjectType 18 opens the theme page and 19 opens the recipe page, each keyed by
                // subjectId. Any other value leaves the click with no effect.
                when (notification.subjectType) {
                    18 -> {
                        val request = RouteRequest.PageRouteBuilder()
                            .uri("/cook/theme/" + notification.subjectId)
                            .addParam("notifyCommentId", notification.comment?.id ?: referComment.id)
                            .addParam("notifyTargetId", referComment.id)
                            .build()
                        Router.getInstance().open(activity, request)
                    }
                    19 -> {
                        val request = RouteRequest.PageRouteBuilder()
                            .uri("/cook/recipe/" + notification.subjectId)
                            .addParam("notifyCommentId", notification.comment?.id ?: referComment.id)
                            .addParam("notifyTargetId", referComment.id)
                            .build()
                        Router.getInstance().open(activity, request)
                    }
                    else -> Unit
                }
            }
        } else {
            binding.referContent.text = ""
            binding.referContentImg.visibility = View.GONE
            // Removing the listener keeps a recycled row from routing to an earlier notification's
            // subject.
            itemView.setOnClickListener(null)
        }

        // 加载自己的头像
        loadSelfAvatar(binding.selfAvatar)
    }

    /**
     * 加载自己的头像
     */
    fun loadSelfAvatar(avatarView: ImageView) {
        // No subscribeOn is set, so the portrait URL is read on the thread that calls bind, and
        // only the result is delivered on the main thread. In RxJava 2, a null return from the
        // callable becomes an error rather than a value.
        Observable.fromCallable {
            UserPortraitManager.getInstance().getPortraitUrl(false)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AvatarUrlObserver(avatarView))
    }
}
