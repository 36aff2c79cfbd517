/*
 * Shows one category's sub-categories, each row bound by a SecondaryCategoryViewHolder; the list
 * can be replaced after the adapter is created.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.category.SubRecipeCategory

/** The sub-categories of the selected category; setting [data] shows another category's. */
class SubRecipeCategoryAdapter(list: List<SubRecipeCategory>) : RecyclerView.Adapter<SecondaryCategoryViewHolder>() {

    var data: List<SubRecipeCategory> = list
        set(value) {
            field = value
            // Rebinds every row, because no row-by-row difference between the old list and the new
            // one is worked out.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryCategoryViewHolder =
        SecondaryCategoryViewHolder(parent)

    override fun onBindViewHolder(holder: SecondaryCategoryViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size
}
