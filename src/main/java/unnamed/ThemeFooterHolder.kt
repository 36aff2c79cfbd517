/*
 * Builds the row in code with no layout file: a single bold TextView on a white background that
 * reads "评论".
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The title row of the comment section under a theme. */
class ThemeFooterHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * 15 dp on the sides and 20 dp above, with no padding below.
     */
    setPadding(DimensionUtils.dpToPxInt(15), DimensionUtils.dpToPxInt(20), DimensionUtils.dpToPxInt(15), 0)
    setBackgroundColor(Color.WHITE)
    setTextColor(Color.BLACK)
    textSize = 18f
    typeface = Typeface.DEFAULT_BOLD
    text = "评论"
})
