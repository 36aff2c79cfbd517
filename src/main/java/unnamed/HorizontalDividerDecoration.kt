/*
 * Draws a thin line over the list along the top edge of every visible child except the first,
 * inset by the left and right margins.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(val leftMargin: Int, val rightMargin: Int) : RecyclerView.ItemDecoration() {
	val paint: Paint = Paint(1)
	
	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		val count = parent.childCount
		paint.color = -1184275
		// The stroke is half a dp converted to pixels, set again on each draw.
		paint.strokeWidth = DimensionUtils.dpToPxDouble(0.5).toFloat()
		
		// Starting at 1 leaves no line above the first visible child; with three children, lines
		// go above children 1 and 2.
		for (i in 1 until count) {
			val childAt = parent.getChildAt(i)
			canvas.drawLine(
				childAt.left.toFloat() + leftMargin.toFloat(),
				childAt.top.toFloat(),
				childAt.right.toFloat() - rightMargin.toFloat(),
				childAt.top.toFloat(),
				paint
			)
		}
		super.onDrawOver(canvas, parent, state)
	}
	
}
