/*
 * RecyclerView adapter over a fixed list of NutritionData, with one row per item. Every row gets a
 * new NutritionViewHolder regardless of viewType, and each row is bound to the item at its
 * position.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.recipe.data.NutritionData

class NutritionAdapter(val nutritionItems: List<NutritionData>) :
    RecyclerView.Adapter<NutritionViewHolder>() {

    override fun onBindViewHolder(holder: NutritionViewHolder, position: Int) {
        holder.bind(nutritionItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionViewHolder {
        return NutritionViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return nutritionItems.size
    }
}
