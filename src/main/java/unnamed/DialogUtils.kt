package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

object DialogUtils {
    /** Shows the dialog unless the screen it belongs to is finishing or gone. */
    @JvmStatic
    fun show(dialog: Dialog) {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        dialog.show()
    }
}
