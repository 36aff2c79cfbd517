package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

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
}
