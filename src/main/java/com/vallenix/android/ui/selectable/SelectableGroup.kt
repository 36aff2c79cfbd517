/*
 * A RecyclerView grid whose cells come from a ViewHolderFactory and whose selection state lives on
 * the items. setup must run first: it stores the factory, listener and config, sets a
 * GridLayoutManager, adds the spacing and creates the adapter that calls the factory. setData
 * replaces the items. Each tap goes to onTap, which changes the items' states, tells the listener
 * and rebinds all cells.
 */
package com.vallenix.android.ui.selectable

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ViewHolderFactory

/**
 * A grid of items that the user selects by tapping: one at a time, or several with
 * [Config.multiSelect]; with [Config.cancelable] a tap on a selected item deselects it. The state is
 * kept on the items ([Selectable]); the listener hears each item whose state changed.
 */
class SelectableGroup<T : Selectable> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    fun interface Listener<T> {
        fun onSelectChanged(item: T, selected: Boolean)
    }

    private var data: List<T> = emptyList()
    /**
     * Until setup runs, the defaults are one column, no spacing, single selection and not
     * cancelable.
     */
    private var config = Config.Builder().build()
    private var factory: ViewHolderFactory<T>? = null
    private var listener: Listener<T>? = null

    fun setup(factory: ViewHolderFactory<T>, listener: Listener<T>?, config: Config) {
        this.factory = factory
        this.listener = listener
        this.config = config
        layoutManager = GridLayoutManager(context, config.spanCount)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                val position = parent.getChildAdapterPosition(view)
                // Every cell gives up the same width and every gap equals horizontalSpacing. With
                // 3 columns and 30px, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0, so
                // each gap is 30px.
                val column = position % config.spanCount
                outRect.left = column * config.horizontalSpacing / config.spanCount
                outRect.right = config.horizontalSpacing - (column + 1) * config.horizontalSpacing / config.spanCount
                // Only rows after the first get verticalSpacing above them.
                outRect.top = if (position >= config.spanCount) config.verticalSpacing else 0
            }
        })
        adapter = ItemAdapter()
    }

    fun setData(data: List<T>?) {
        this.data = data ?: emptyList()
        refresh()
    }

    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * A tap on a selected item deselects it only when cancelable. A tap on an unselected item
     * first deselects every selected item unless multiSelect is on, then selects it. The listener
     * hears those deselections before the new selection.
     */
    private fun onTap(item: T) {
        if (item.isSelected) {
            if (!config.cancelable) return
            item.isSelected = false
            listener?.onSelectChanged(item, false)
        } else {
            if (!config.multiSelect) {
                // filter collects the selected items into a new list before any of their states
                // change.
                data.filter { it.isSelected }.forEach {
                    it.isSelected = false
                    listener?.onSelectChanged(it, false)
                }
            }
            item.isSelected = true
            listener?.onSelectChanged(item, true)
        }
        // notifyDataSetChanged rebinds every cell, so each view shows its item's new state.
        refresh()
    }

    private inner class ItemAdapter : Adapter<SelectableViewHolder<T>>() {
        /**
         * The adapter is created only in setup, after the factory is stored, so factory is set
         * here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<T> =
            factory!!.onCreateViewHolder(parent)

        override fun onBindViewHolder(holder: SelectableViewHolder<T>, position: Int) {
            val item = data[position]
            holder.bind(item)
            // The click listener is set again on each bind, so a reused view reports the item it
            // shows now.
            holder.itemView.setOnClickListener { onTap(item) }
        }

        override fun getItemCount(): Int = data.size
    }

    /**
     * Built only through Builder, whose defaults match the default config above.
     */
    class Config private constructor(
        val spanCount: Int,
        val horizontalSpacing: Int,
        val verticalSpacing: Int,
        val multiSelect: Boolean,
        val cancelable: Boolean
    ) {
        class Builder {
            private var spanCount = 1
            private var horizontalSpacing = 0
            private var verticalSpacing = 0
            private var multiSelect = false
            private var cancelable = false

            fun spanCount(spanCount: Int) = apply { this.spanCount = spanCount }
            fun horizontalSpacing(px: Int) = apply { horizontalSpacing = px }
            fun verticalSpacing(px: Int) = apply { verticalSpacing = px }
            fun multiSelect(multiSelect: Boolean) = apply { this.multiSelect = multiSelect }
            fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
            fun build() = Config(spanCount, horizontalSpacing, verticalSpacing, multiSelect, cancelable)
        }
    }
}
