package unnamed

import android.app.Activity
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.app.ui.titlebar.TitleBar

/** A title bar over a scrolling list: the list's scroll offset, and the bar's icons and text in one colour. */
object TitleBarScrollUtils {
    /** Hands the list's vertical scroll offset in pixels to onScroll each time it scrolls. */
    @JvmStatic
    fun observeScrollY(activity: Activity, recyclerView: RecyclerView, onScroll: (Number) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!activity.isFinishing) {
                    onScroll(recyclerView.computeVerticalScrollOffset())
                }
            }
        })
    }

    /** Tints the bar's icons and texts that the filter accepts with color. */
    @JvmStatic
    fun tintTitleBar(titleBar: TitleBar, color: Int, filter: (View) -> Boolean) {
        tint(titleBar, color, filter)
    }

    private fun tint(view: View, color: Int, filter: (View) -> Boolean) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                tint(view.getChildAt(i), color, filter)
            }
        } else if (filter(view)) {
            when (view) {
                is ImageView -> view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                is TextView -> view.setTextColor(color)
            }
        }
    }
}

/** Which views of a title bar take its tint: its icons and texts that are shown. */
object ViewTintUtils {
    @JvmStatic
    fun isTintable(view: View): Boolean =
        view.visibility == View.VISIBLE && (view is ImageView || view is TextView)
}
