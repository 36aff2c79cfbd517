/*
 * Picks small or big task cards and passes per-card refresh requests to onRefresh with the card's
 * position. The big card is used only when a lectureId is set and the list holds exactly one task.
 */
package com.vallenix.android.cook.tixike.tasks

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.tixike.LectureTask
import unnamed.BaseListAdapter
import unnamed.TaskSmallCardVH

class TaskListAdapter(
    val onRefresh: (Int) -> Unit,
    private val lectureId: Long = 0L,
): BaseListAdapter<LectureTask, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // lectureId 0 always gives small cards. With lectureId 42, one task gives the big card and
        // three give small ones.
        return when (lectureId) {
            0L -> VIEW_TYPE_SMALL
            else -> when (itemCount) {
                1 -> VIEW_TYPE_BIG
                else -> VIEW_TYPE_SMALL
            }
        }
    }

    /**
     * onRefresh gets the holder's current adapter position when invoked. Null items bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        getItem(position)?.let {
            when (holder) {
                is TaskSmallCardVH -> holder.bind(it) { refreshAt(holder) }
                is TaskBigCardVH -> holder.bind(it) { refreshAt(holder) }
                else -> Unit
            }
        } ?: Unit

    private fun refreshAt(holder: RecyclerView.ViewHolder) {
        // The position is read at tap time, so a moved card reports its new index; NO_POSITION,
        // once the holder has left the adapter, is skipped.
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) onRefresh.invoke(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BIG -> TaskBigCardVH(lectureId, parent)
            else -> TaskSmallCardVH(parent)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only small cards get a recycle call.
        if (holder is TaskSmallCardVH) holder.recycle()
    }

    companion object {
        private const val VIEW_TYPE_BIG = 1
        private const val VIEW_TYPE_SMALL = 0
    }
}
