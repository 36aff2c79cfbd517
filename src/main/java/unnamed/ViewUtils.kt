package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import android.view.Window
import android.view.WindowManager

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

    /** Adds the view at the end of parent, as wide as parent and as high as its content. */
    @JvmStatic
    fun addView(parent: ViewGroup, view: View) {
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Adds the view at the end of parent, as wide and as high as its content. */
    @JvmStatic
    fun addViewWrap(parent: ViewGroup, view: View) {
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Sets the view's bottom margin (px) if its layout params have margins. */
    @JvmStatic
    fun setBottomMargin(view: View, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = bottom
        view.layoutParams = params
    }

    /** Sets the view's width and height (px, or a LayoutParams constant). */
    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** Inflates the layout with parent's layout params, attached to parent or not. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int, attachToParent: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToParent)

    /** Shows the view, or hides it without keeping its space. */
    /** Shows (VISIBLE) or hides (GONE) the view. */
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

    /** Hides the view without keeping its space (GONE). */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** Hides the status bar over the window (a player in full screen). */
    @JvmStatic
    fun enterFullScreen(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun exitFullScreen(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Sets the view's top margin (px) if its layout params have margins. */
    @JvmStatic
    fun setMarginTop(view: View, top: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = top
        view.layoutParams = params
    }

    /** Sets the view's end margin (px) if its layout params have margins. */
    @JvmStatic
    fun setMarginRight(view: View, right: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.rightMargin = right
        view.layoutParams = params
    }

    /** Sets the view's width (px, or a layout constant such as WRAP_CONTENT). */
    @JvmStatic
    fun setLayoutWidth(view: View, width: Int) {
        val params = view.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }
}
