package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The loading mark laid over a screen while it loads: a turning progress, and the message when one is given. */
class LoadingDialog(context: Context, message: CharSequence?) : Dialog(context) {
    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            if (!message.isNullOrEmpty()) {
                addView(TextView(context).apply { text = message })
            }
        })
    }
}
