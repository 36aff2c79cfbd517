package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over one list of items, the data section of a paged list ([PagingHelper] hands it
 * each new list through [submitList]).
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()

    fun submitList(list: List<T>?) {
        items = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    /** The item at position, or null outside the list. */
    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size
}
