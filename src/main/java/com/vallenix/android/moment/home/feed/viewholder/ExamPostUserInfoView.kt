/*
 * Supplies the exam feed's avatar, name, time and feedback views to BasePostUserInfoView through
 * its overridden getters. It returns null for the VIP icon, follow button, one-to-one booking and
 * auth list views, which this layout lacks. onInflate must run before any getter, because each
 * getter reads the binding that onInflate creates.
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
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentTabExamPostUserInfoViewBinding
import com.vallenix.android.moment.ui.FollowButton

class ExamPostUserInfoView : BasePostUserInfoView {

    private lateinit var binding: MomentTabExamPostUserInfoViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInflate(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.onInflate(context, inflater, attrs)
        binding = MomentTabExamPostUserInfoViewBinding.inflate(inflater, this)
    }
    /**
     * Uses the post's score as the sort key, where PostUserInfoView uses the issue time.
     */
    override fun getSortKey(post: Post): Long = post.score

    override fun getAvatarView(): ImageView = binding.avatar

    override fun getVipIconView(): ImageView? = null

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getCommonNameColor(): Int = R.color.moment_tab_exam_user_name

    override fun getFollowButtonView(): FollowButton? = null

    override fun getFeedbackView(): View = binding.feedback

    override fun getNameView(): TextView = binding.name

    override fun getTimeView(): TextView = binding.time

    override fun getOne2oneBookingView(): View? = null

    override fun getAuthListView(): RecyclerView? = null
}
