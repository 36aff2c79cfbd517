package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewUtils {
    /** A view that can still show something: it exists and its screen is neither finishing nor destroyed. */
    @JvmStatic
    fun isValid(view: View?): Boolean {
        var context = view?.context ?: return false
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        return context !is Activity || !(context.isFinishing || context.isDestroyed)
    }

    /** Sets the view's margins (px) if its layout params have margins. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    /** Inflates the layout with parent's layout params, attached to parent or not. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int, attachToParent: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToParent)

    /** Shows the view, or hides it without keeping its space. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Sets the view's height (px). */
    @JvmStatic
    fun resize(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
