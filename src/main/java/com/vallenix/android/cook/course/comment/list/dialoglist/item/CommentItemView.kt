/*
 * Renders one comment row: the sender's avatar and name, the comment text with an optional reply
 * target, the first attached picture, the time with region, and a like counter. init inflates the
 * binding, and bind must come after it to fill the views and attach listeners. A tap forwards to
 * the delegate's reply hook. A long press opens a menu that deletes the user's own comment or
 * routes to a complaint page for anyone else's. Like taps call the like or unlike API, and on
 * success flip the comment's local like state and count and redraw the counter.
 */
package com.vallenix.android.cook.course.comment.list.dialoglist.item

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.databinding.CookCommentItemBinding
import com.vallenix.android.pickimage.Image
import com.vallenix.android.retrofit.observer.BaseRspObserver

import unnamed.AccountManager
import unnamed.AvatarImageLoader
import unnamed.CommentActionDelegate
import unnamed.CommentApi
import unnamed.CommentMenuDialog
import unnamed.DimensionUtils
import unnamed.RouteRequest
import unnamed.Router
import unnamed.TextExtractor
import unnamed.TimeFormatter

class CommentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init; touching it before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CookCommentItemBinding

    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        // Passing this with attachToParent true adds the inflated layout as this view's child.
        binding = CookCommentItemBinding.inflate(inflater, this, true)
    }

    /**
     * Every call replaces the click and long-click listeners, so the handlers always act on the
     * latest comment.
     */
    fun bind(
        activity: FbActivity,
        sourceId: Long,
        comment: Comment,
        firstComment: Comment?,
        sourceType: Int,
        listener: CommentActionDelegate?,
    ) {
        // A null firstComment marks a top-level comment; non-null marks a reply under that
        // comment, and it picks the layout size.
        applyAvatarSize(firstComment)
        val senderUser = comment.senderUser
        AvatarImageLoader.loadAvatar(senderUser?.portraitUrl, binding.avatar)
        senderUser?.apply {
            binding.name.text = displayName
        }
        val contentText = TextExtractor.extractText(comment.contentFrags)
        val spanUtils = SpanUtils()
        // SpanUtils styles the most recent append, so only the space plus display name turns grey;
        // the fixed prefix, the full-width colon and the text keep the default colour.
        comment.referUser?.apply {
            spanUtils.append("回复")
                .append(" $displayName")
                .setForegroundColor(Color.parseColor("#A2A2A2"))
                .append("：")
                .append(contentText)
        } ?: run {
            spanUtils.append(contentText)
        }
        binding.content.text = spanUtils.create()
        // TextUtils.isEmpty treats null as empty, so a missing region leaves just the formatted
        // time; otherwise the region follows after one space.
        val createTimeText = TimeFormatter.format(comment.createTime).let {
            if (TextUtils.isEmpty(comment.ipRegion)) it else "$it ${comment.ipRegion}"
        }
        if (comment.pics.isNullOrEmpty()) {
            binding.img.visibility = View.GONE
        } else {
            binding.img.visibility = View.VISIBLE
            // The branch above guarantees a non-empty list; only its first picture is shown.
            val picRet = comment.pics!!.first()
            // The same drawable serves as placeholder and error image; the transform chain crops
            // to the view and then rounds corners by 12dp.
            Glide.with(binding.img)
                .load(picRet.thumbUrl)
                .placeholder(com.vallenix.android.cook.course.R.drawable.vallenix_default_img)
                .error(com.vallenix.android.cook.course.R.drawable.vallenix_default_img)
                .centerCrop()
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(DimensionUtils.dpToPxInt(12))
                    )
                )
                .into(binding.img)

            // The Image carries the first picture's id, full URL and thumbnail for the viewer
            // route.
            binding.img.setOnClickListener {
                val image = Image().apply {
                    id = picRet.picId
                    path = picRet.picUrl
                    thumbnail = picRet.thumbUrl
                }
                // The viewer gets a single-image list built from that first picture, opened at it.
                val wj = RouteRequest.PageRouteBuilder()
                    .path("/moment/images/view")
                    .addParam("initIndex", 0)
                    .addParam("images", arrayListOf(image))
                    .addParam("action", "save")
                    .build()
                Router.getInstance()
                    .open(activity, wj)

            }
        }
        binding.createTime.text = createTimeText
        binding.like.apply {
            // isSelected drives the liked look; the label comes from updateLikeView.
            updateLikeView(
                comment.run { isLike() }, comment.run { likeNum }, this
            )
            // Without a listener, like taps do nothing, even though onLikeClick itself never uses
            // the listener.
            setOnClickListener {
                if (listener != null) {
                    onLikeClick(activity, comment, sourceId)
                }
            }
        }
        binding.root.setOnClickListener {
            onCommentClick(listener, comment, firstComment)
        }
        binding.content.setOnClickListener {
            onCommentClick(listener, comment, firstComment)
        }
        // Root and content share one handler; it returns true, so the long press is consumed.
        val longClick = View.OnLongClickListener {
            showCommentMenu(comment, activity, listener, firstComment)
        }
        binding.root.setOnLongClickListener(longClick)
        binding.content.setOnLongClickListener(longClick)

    }

    private fun showCommentMenu(
        comment: Comment,
        activity: FbActivity,
        listener: CommentActionDelegate?,
        firstComment: Comment?,
    ): Boolean {
        // Menu type 0 for the user's own comment, type 1 (complaint) for other users' comments
        if (comment.senderUser?.userId == AccountManager.getInstance().getUserId()) {
            CommentMenuDialog(
                activity,
                activity.dialogManager,
                0
            ) { v: View ->
                listener?.onDeleteComment(comment, firstComment)
            }.show()
        } else {
            CommentMenuDialog(
                activity,
                activity.dialogManager,
                1
            ) {
                // The bizId joins the current user id and the comment id with an underscore, e.g.
                // user 7 and comment 42 give "7_42".
                val bizId = "${AccountManager.getInstance().getUserId()}_${comment.id}"
                Router.getInstance()
                    .open(
                        context, RouteRequest.PageRouteBuilder()
                            .path("/complain/14")
                            .addParam("bizId", bizId)
                            .build()
                    )
            }.show()
        }

        return true
    }

    private fun updateLikeView(isLike: Boolean, likeNum: Int, textView: TextView) {
        textView.isSelected = isLike
        // A count of 0 or below shows a fixed label instead of a number, e.g. 0 gives the label
        // and 5 gives "5".
        val text = if (likeNum <= 0) "赞" else "$likeNum"
        textView.text = text
    }

    private fun onLikeClick(
        activity: FbActivity,
        comment: Comment,
        sourceId: Long
    ) {
        // The current local state picks the call: a liked comment sends unlike. Nothing changes
        // locally until the request succeeds.
        val observable = if (comment.isLike()) {
            CommentApi.api.unlikeExplore(comment.id, 2, sourceId)
        } else {
            CommentApi.api.likeExplore(comment.id, 2, sourceId)
        }
        observable.subscribe(object : BaseRspObserver<Boolean>(activity) {
            override fun onSuccess(r: Boolean?) {
                onLikeToggled(r!!)
            }

            private fun onLikeToggled(aBoolean: Boolean) {
                // The new state is the old local state inverted, not taken from the response
                // value. Liked with 5 becomes unliked with 4; unliked with 0 becomes liked with 1.
                comment.setIsLike(!comment.isLike())
                comment.likeNum = comment.likeNum + if (comment.isLike()) 1 else -1
                updateLikeView(
                    comment.run { isLike() },
                    comment.run { likeNum },
                    binding.like
                )
            }
        })
    }

    private fun onCommentClick(
        listener: CommentActionDelegate?,
        comment: Comment,
        firstComment: Comment?,
    ) {
        // With a null listener, taps on the row or the text are ignored.
        listener?.onReply(comment, firstComment)
    }


    private fun applyAvatarSize(firstComment: Comment?) {
        // A top-level comment gets a 12dp name margin and the large avatar dimension; a reply gets
        // 10dp and the small one.
        val start = DimensionUtils.dpToPxFloat(if (firstComment == null) 12f else 10f)
        val layoutParams = binding.name.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = start
        binding.name.layoutParams = layoutParams
        val size = if (firstComment == null) resources.getDimensionPixelSize(com.vallenix.android.cook.course.R.dimen.comment_avatar_large) else resources.getDimensionPixelSize(
            com.vallenix.android.cook.course.R.dimen.comment_avatar_small
        )

        val layoutParams1 = binding.avatar.layoutParams
        layoutParams1.width = size
        layoutParams1.height = size
    }

}
