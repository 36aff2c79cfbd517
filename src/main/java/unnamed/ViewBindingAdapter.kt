package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows data with the rows that factory makes; the row at currentPosition is bound as selected.
 */
class ViewBindingAdapter<T, VH : ItemBindingHolder<*, T>>(private val factory: (ViewGroup) -> VH) :
    RecyclerView.Adapter<VH>() {

    var data: List<T>? = null
        set(value) {
            field = value
            selected?.let { item -> value?.indexOf(item)?.takeIf { it >= 0 }?.let { currentPosition = it } }
            notifyDataSetChanged()
        }

    private var selected: T? = null

    /** Makes the row of item the current one, now or once the data comes that holds it. */
    fun setSelected(item: T?) {
        selected = item
        data?.indexOf(item)?.takeIf { it >= 0 }?.let { currentPosition = it }
    }

    var currentPosition: Int = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = factory(parent)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(data!![position], position == currentPosition)
    }

    override fun getItemCount(): Int = data?.size ?: 0
}
