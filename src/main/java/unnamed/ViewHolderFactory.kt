package unnamed

import android.view.ViewGroup
import com.vallenix.android.ui.selectable.SelectableViewHolder

/** Makes the cells of a SelectableGroup. */
fun interface ViewHolderFactory<T> {
    fun onCreateViewHolder(parent: ViewGroup): SelectableViewHolder<T>
}
