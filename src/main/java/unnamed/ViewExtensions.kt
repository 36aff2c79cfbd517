package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide

/** Text that is neither null nor empty. */
fun String?.hasText(): Boolean = !isNullOrEmpty()

fun String?.isEmptyText(): Boolean = isNullOrEmpty()

/** A list that is neither null nor empty. */
fun Collection<*>?.hasElements(): Boolean = !isNullOrEmpty()

/** Inflates the layout with this group's layout params, attached to it or not. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToParent: Boolean): View =
    ViewUtils.inflate(this, layoutId, attachToParent)

/** Shows the view, or hides it without keeping its space. */
fun View.visible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** Sets the view's width and height (px, or layout constants). */
fun View.setSize(width: Int, height: Int) {
    val params = layoutParams ?: return
    params.width = width
    params.height = height
    layoutParams = params
}

/** Loads the picture at url into the view. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}
