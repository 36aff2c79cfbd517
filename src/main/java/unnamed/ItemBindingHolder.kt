package unnamed

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A row of a [ViewBindingAdapter]: it shows one item, marked when it is the adapter's current
 * one, and hands its position to onItemClick when tapped.
 */
abstract class ItemBindingHolder<B : ViewBinding, T>(
    parent: ViewGroup,
    bindingClass: Class<B>,
    onItemClick: (Int) -> Unit
) : BindingViewHolder<B>(parent, bindingClass) {

    init {
        itemView.setOnClickListener { onItemClick(bindingAdapterPosition) }
    }

    abstract fun bind(data: T, selected: Boolean)
}
