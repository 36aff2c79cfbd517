package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.category.RecipeCategory

/**
 * The first-level recipe categories: the one at [selectedPosition] shows selected, and a tap hands
 * the category and its position to onClick.
 */
class RecipeCategoryAdapter(
    private val list: List<RecipeCategory>,
    private val onClick: (RecipeCategory, Int) -> Unit
) : RecyclerView.Adapter<CategoryViewHolder>() {

    var selectedPosition = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(parent) { cat, position -> cat?.let { onClick(it, position) } }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(list[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = list.size
}
