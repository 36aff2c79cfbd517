/*
 * Supplies the standard post header's views to BasePostUserInfoView. The avatar, VIP icon, follow
 * button, feedback, name, time, one-to-one booking and auth list views all come from the binding
 * that onInflate inflates. getCommonNameColor is not overridden here.
 */
package com.vallenix.android.moment.home.feed.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.moment.bean.Post
import com.vallenix.android.moment.databinding.MomentPostItemUserInfoViewBinding
import com.vallenix.android.moment.ui.FollowButton

class PostUserInfoView : BasePostUserInfoView {

    /**
     * Set by onInflate; any getter called before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MomentPostItemUserInfoViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInflate(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.onInflate(context, inflater, attrs)
        binding = MomentPostItemUserInfoViewBinding.inflate(inflater, this)
    }

    /**
     * Orders posts by issue time; ExamPostUserInfoView uses the score instead.
     */
    override fun getSortKey(post: Post): Long = post.issuedTime

    override fun getAvatarView(): ImageView = binding.avatar

    override fun getVipIconView(): ImageView? = binding.vipIcon

    override fun getFollowButtonView(): FollowButton = binding.followButton

    override fun getFeedbackView(): View = binding.feedback

    override fun getNameView(): TextView = binding.name

    override fun getTimeView(): TextView = binding.time

    override fun getOne2oneBookingView(): View = binding.one2oneBooking

    override fun getAuthListView(): RecyclerView = binding.authList
}
