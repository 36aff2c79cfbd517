package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the rows (verticalSpacing) and the columns (horizontalSpacing) of a list, and
 * padding around the whole of it: paddingLeft before the first column, paddingTop above the first
 * row, paddingRight after the last column, paddingBottom below the last row. A horizontal list is
 * one row, a vertical list one column.
 */
class SpacingItemDecoration(
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val paddingLeft: Int = 0,
    private val paddingTop: Int = 0,
    private val paddingRight: Int = 0,
    private val paddingBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val count = state.itemCount
        val layoutManager = parent.layoutManager
        val spans = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val row: Int
        val column: Int
        val rows: Int
        val columns: Int
        if (horizontal) {
            row = position % spans
            column = position / spans
            rows = spans
            columns = (count + spans - 1) / spans
        } else {
            row = position / spans
            column = position % spans
            rows = (count + spans - 1) / spans
            columns = spans
        }
        outRect.left = if (column == 0) paddingLeft else horizontalSpacing
        outRect.top = if (row == 0) paddingTop else verticalSpacing
        outRect.right = if (column == columns - 1) paddingRight else 0
        outRect.bottom = if (row == rows - 1) paddingBottom else 0
    }
}
