/*
 * Binds a profile title row: it runs the base binding, then sets the end margins of the arrow and
 * bottom line and fixes the row height at 67dp.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import com.vallenix.android.home.setting.data.ProfileMeCardTitle

class ProfileMeCardTitleBinder : BaseProfileBinder() {

    override fun bind(
        holder: BaseProfileBinder.Holder,
        item: ProfileMeCardTitle
    ) {

        super.bind(holder, item)

        // The margins are given in dp; setEndMargin converts them to pixels.
        holder.arrowView.setEndMargin(5)
        holder.bottomLine.setEndMargin(20)
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = DimensionUtils.dpToPxInt(67)
        holder.itemView.layoutParams = layoutParams
    }

    fun View.setEndMargin(endMargin: Int): View {
        val params = layoutParams
        // Only RelativeLayout params get the margin; any other params are reassigned unchanged, so
        // the view keeps its layout.
        if (params is RelativeLayout.LayoutParams) {
            params.marginEnd = DimensionUtils.dpToPxInt(endMargin)
        }
        layoutParams = params
        return this
    }
}
