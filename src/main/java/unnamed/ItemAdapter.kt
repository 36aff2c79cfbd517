package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.list.data.RecipeItem

/** The entries of a my-page card, one [PurchasingItemHolder] each. */
class ItemAdapter : RecyclerView.Adapter<PurchasingItemHolder>() {
    private var items: List<RecipeItem> = emptyList()

    fun setData(items: List<RecipeItem>?) {
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasingItemHolder = PurchasingItemHolder(parent)

    override fun onBindViewHolder(holder: PurchasingItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
