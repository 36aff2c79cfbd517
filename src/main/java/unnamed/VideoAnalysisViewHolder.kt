/*
 * Supplies a video-analysis list item's views to the RatingItemViews contract from a view-binding
 * layout, then opens analysis through OpenAnalysisHelper with the holder itself as the view
 * provider. The accessor names do not match the binding names: the badge is questionPage, the icon
 * is play, the arrow is cover and the avatar is commentIcon. isChecked is always false.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipVideoAnalysisItemBinding
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.ui.RatingBar

open class VideoAnalysisViewHolder(parent: ViewGroup)
    : BindingViewHolder<VipVideoAnalysisItemBinding>(parent, VipVideoAnalysisItemBinding::class.java), RatingItemViews {

    override fun getRatingBar(): RatingBar {
        return binding.scoreBar
    }

    override fun getDescriptionView(): TextView {
        return binding.scoreText
    }

    override fun getAvatarView(): ImageView {
        return binding.commentIcon
    }

    override fun getBadgeView(): ImageView {
        return binding.questionPage
    }

    override fun getIconView(): ImageView {
        return binding.play
    }

    override fun getTitle(): TextView {
        return binding.title
    }

    override fun getArrowView(): ImageView {
        return binding.cover
    }

    override fun isChecked(): Boolean = false

    fun openAnalysis(userEpisodeTiku: Rights.UserEpisodeTiku, userMemberState: UserMemberState) {
        // The holder passes itself so the helper can reach the rating, title and icon views
        // through the interface accessors.
        OpenAnalysisHelper.open(itemView.context, true, this, userEpisodeTiku, userMemberState)
    }

}
