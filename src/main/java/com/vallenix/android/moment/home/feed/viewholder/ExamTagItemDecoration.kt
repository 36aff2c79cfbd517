/*
 * Pads each tag item on its left side: 15dp for the item at adapter position 0 and 6dp for every
 * other position.
 */
package com.vallenix.android.moment.home.feed.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimensionUtils

class ExamTagItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A child that is being removed can report NO_POSITION (-1), which falls into the 6dp
        // branch.
        val adapterPosition: Int = parent.getChildAdapterPosition(view)

        if (adapterPosition == 0) {
            outRect.left = DimensionUtils.dpToPxFloat(15F)
        } else {
            outRect.left = DimensionUtils.dpToPxFloat(6F)
        }
    }
}
