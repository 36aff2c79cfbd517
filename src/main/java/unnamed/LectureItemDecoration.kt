package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of the course list: 15dp at the sides and 10dp above each course. */
class LectureItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val side = DimensionUtils.dpToPxInt(15)
    private val top = DimensionUtils.dpToPxInt(10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(side, top, side, 0)
    }
}
