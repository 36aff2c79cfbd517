package unnamed

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Window set-up of the app's screens: content under a transparent status bar, the status bar's
 * height as it becomes known, a hidden navigation bar.
 */
object WindowUtils {

    /** Lays the content under the status bar, which becomes transparent. */
    @JvmStatic
    fun setTransparentStatusBar(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Hands the status bar's height to the consumer each time the window's insets change. */
    @JvmStatic
    fun observeStatusBarHeight(window: Window, consumer: Consumer<Int>) {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            consumer.accept(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        ViewCompat.requestApplyInsets(window.decorView)
    }

    @JvmStatic
    fun hideNavigationBar(window: Window) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /** Pads the view's top by the status bar's height (fit) or not. */
    @JvmStatic
    fun fitStatusBar(view: View, fit: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = if (fit) insets.getInsets(WindowInsetsCompat.Type.statusBars()).top else 0
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Dark status bar icons (light: true) for a light status bar, or light icons. */
    @JvmStatic
    fun setLightStatusBar(window: Window?, light: Boolean) {
        window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setStatusBarColor(window: Window?, color: Int) {
        window?.statusBarColor = color
    }
}
