/*
 * Gives every episode row 20 dp margins left and right and 15 dp below, and only the row at
 * adapter position 0 also gets 10 dp above; dp values are converted to pixels on each layout pass.
 */
package com.vallenix.android.module.vip.rights.memberlive.episodelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimensionUtils

internal class EpisodeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // A view being removed reports RecyclerView.NO_POSITION (-1) here, so it gets no top gap.
        if (adapterPosition == 0) {
            outRect.top = DimensionUtils.dpToPxFloat(10.0f)
        }
        outRect.bottom = DimensionUtils.dpToPxFloat(15.0f)
        outRect.left = DimensionUtils.dpToPxFloat(20.0f)
        outRect.right = DimensionUtils.dpToPxFloat(20.0f)
    }
}
