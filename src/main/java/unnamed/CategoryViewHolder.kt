/*
 * Binds one recipe category row and passes taps to the callback with the bound category and the
 * row's layout position. bind stores the category and switches between a highlighted style
 * (backgrounds shown, 14sp fake-bold text, fixed colour) and a plain style (12sp, theme text
 * colour). The click handler reads the stored category when the tap happens, so a tap before the
 * first bind never reaches the callback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.category.RecipeCategory
import com.vallenix.android.cook.course.databinding.CookCategoryFirstCatItemBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CategoryViewHolder(
    private val parent: ViewGroup,
    onClick: Function2<RecipeCategory?, Int, Unit>
) : BindingViewHolder<CookCategoryFirstCatItemBinding>(parent, CookCategoryFirstCatItemBinding::class.java) {
    private var category: RecipeCategory? = null
    private val onClick: Function2<RecipeCategory?, Int, Unit>

    init {
        this.onClick = onClick

        // The listener is set once per holder and reads `category` only at tap time, so after
        // recycling it reports whichever category was bound last.
        binding.root.setOnClickListener { view -> this.onItemClick(view) }
    }

    fun bind(cat: RecipeCategory, first: Boolean) {
        category = cat
        if (first) {
            binding.bg.setVisibility(View.VISIBLE)
            // Only the row at position 0 gets the extra first-row background; other highlighted
            // rows show just `bg`.
            binding.firstBg.setVisibility(if (this.layoutPosition == 0) View.VISIBLE else View.GONE)
            binding.name.setTextSize(14f)
            binding.name.getPaint().setFakeBoldText(true)
            binding.name.setTextColor(-14999258)
        } else {
            binding.bg.setVisibility(View.GONE)
            binding.firstBg.setVisibility(View.GONE)
            binding.name.setTextSize(12f)
            binding.name.getPaint().setFakeBoldText(false)
            binding.name.setTextColor(itemView.getResources().getColor(R.color.textColorPrimary))
        }
        binding.bg.setVisibility(if (!first) View.GONE else View.VISIBLE)
        binding.name.setText(cat.name)
    }

    @SensorsDataInstrumented
    private fun onItemClick(v: View) {
        // Not bound yet: the tap is still tracked for analytics, but the callback is skipped.
        if (null == category) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        onClick.invoke(category, getLayoutPosition())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
