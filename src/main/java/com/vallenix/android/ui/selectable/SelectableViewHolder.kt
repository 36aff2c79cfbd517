package com.vallenix.android.ui.selectable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A cell of a [SelectableGroup]; [bind] shows the item, its selected state included. */
abstract class SelectableViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: T)
}
