/*
 * Shows member rights as a list with one row per entry of the common-rights list. Each entry's
 * module-type number chooses both the holder built and how it is bound. Types 1 to 11, 13 to 15,
 * 17 and 100 bind a card with the user's membership, type 16 binds a promo card that also gets the
 * video items from setItems, and any other type gets a blank view. updateRights, setItems and
 * configuration changes each redraw the whole list.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.vip.data.TrailMember
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.vallenix.android.module.vip.rights.data.MemberRights
import com.vallenix.android.module.vip.rights.data.Rights

internal class MemberRightsAdapter(
    private var memberRights: MemberRights,
    private var trailMember: TrailMember?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnConfigurationChangedListener {
    /**
     * Video items for the promo row. They may be null and are passed to the promo holder
     * unchanged.
     */
    private var items: MutableList<RadioVideoItemBean>? = null

    fun updateRights(memberRights: MemberRights, trailMember: TrailMember?) {
        this.memberRights = memberRights
        this.trailMember = trailMember
        notifyDataSetChanged()
    }

    fun setItems(items: MutableList<RadioVideoItemBean>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val commonRights: List<Rights>? = memberRights.getCommonRights()
        // A null or empty list gives zero rows. For example, three rights give three rows.
        return if (commonRights == null || commonRights.isEmpty()) 0 else commonRights.size
    }

    override fun getItemViewType(position: Int): Int {
        // The module type is used directly as the view type, so onCreateViewHolder and
        // onBindViewHolder switch on the same numbers and must stay in step.
        return memberRights.getCommonRights().get(position)
            .getMemberModuleType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rights: Rights = memberRights.getCommonRights().get(position)
        val type: Int = rights.getMemberModuleType()
        when (type) {
            // The cast expects onCreateViewHolder to have built a RightsCardViewHolder for each of
            // these types. Adding a type to one switch without the other breaks the cast.
            100, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 17 -> {
                val rightsHolder: RightsCardViewHolder<*> = holder as RightsCardViewHolder<*>
                rightsHolder.bind(rights, memberRights.getUserMember())
            }
            16 -> {
                val promoHolder: RightsPromoViewHolder = holder as RightsPromoViewHolder
                promoHolder.bind(rights, memberRights.getUserMember(), items)
            }
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rebinding every row lets each holder redraw under the new configuration.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown type falls back to a holder around a bare empty View, which the no-op else
        // branch of onBindViewHolder leaves alone.
        when (viewType) {
            100 -> return LoadingViewHolder(parent)
            1 -> return BannerViewHolder2(parent)
            2 -> return TitleViewHolder(parent)
            3 -> return ListHeaderViewHolder(parent)
            4 -> return MemberLectureViewHolder(parent)
            5 -> return ImageViewHolder(parent)
            6 -> return TextViewHolder(parent)
            7 -> return PriceViewHolder(parent)
            8 -> return DailyCramViewHolder(parent)
            9 -> return BigImageViewHolder(parent)
            10 -> return CouponViewHolder(parent)
            11 -> return SpacerViewHolder(parent)
            13 -> return VideoAnalysisViewHolder2(parent)
            14 -> return PaperAnalysisViewHolder(parent)
            15 -> return EssayCorrectViewHolder(parent)
            16 -> return RightsPromoViewHolder(parent)
            17 -> return FooterViewHolder(parent)
            else -> return EmptyViewHolder(View(parent.context))
        }
    }
}
