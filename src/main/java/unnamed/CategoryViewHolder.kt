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
    onClick: GoodsOpenCallback<in RecipeCategory?, in Int, UnitValue?>
) : BindingViewHolder<CookCategoryFirstCatItemBinding>(parent, CookCategoryFirstCatItemBinding::class.java) {
    private var category: RecipeCategory? = null
    private val onClick: GoodsOpenCallback<in RecipeCategory?, in Int, UnitValue?>

    init {
        this.onClick = onClick

        binding.root.setOnClickListener { view -> this.onItemClick(view) }
    }

    fun bind(cat: RecipeCategory, first: Boolean) {
        category = cat
        if (first) {
            binding.bgImage.setVisibility(View.VISIBLE)
            binding.firstBgView.setVisibility(if (this.layoutPosition == 0) View.VISIBLE else View.GONE)
            binding.nameText.setTextSize(14f)
            binding.nameText.getPaint().setFakeBoldText(true)
            binding.nameText.setTextColor(-14999258)
        } else {
            binding.bgImage.setVisibility(View.GONE)
            binding.firstBgView.setVisibility(View.GONE)
            binding.nameText.setTextSize(12f)
            binding.nameText.getPaint().setFakeBoldText(false)
            binding.nameText.setTextColor(itemView.getResources().getColor(R.color.textColorPrimary))
        }
        binding.bgImage.setVisibility(if (!first) View.GONE else View.VISIBLE)
        binding.nameText.setText(cat.getName())
    }

    @SensorsDataInstrumented
    private fun onItemClick(v: View) {
        if (null == category) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        onClick.invoke(category, getLayoutPosition())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
