/*
 * Fills one nutrient row from NutritionData. The amount goes through BigDecimal so that it shows
 * without trailing zeros or an exponent.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.cook.course.databinding.CookCourseRecipeNutritionItemBinding
import com.vallenix.android.cook.course.recipe.data.NutritionData
import java.math.BigDecimal

/** One nutrient of a recipe: its name, amount (12.50 shows as "12.5") and unit. */
class NutritionViewHolder(parent: ViewGroup) :
    BindingViewHolder<CookCourseRecipeNutritionItemBinding>(parent, CookCourseRecipeNutritionItemBinding::class.java) {

    fun bind(nutrition: NutritionData) {
        binding.nameText.text = nutrition.name
        // stripTrailingZeros turns 100.0 into 1E+2; toPlainString writes that back as "100"
        // instead of the exponent form.
        binding.valueText.text = BigDecimal.valueOf(nutrition.count).stripTrailingZeros().toPlainString()
        binding.unitText.text = nutrition.unit
    }
}
