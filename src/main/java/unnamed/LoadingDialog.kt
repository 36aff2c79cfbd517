/*
 * Builds the loading dialog's content in code when it is created: a centred vertical column
 * holding a progress spinner, with a text line under it only when a message is given, shown over a
 * transparent window background.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vallenix.android.app.ui.dialog.BaseDialog

/** A spinner over the screen while something loads, with a message under it when one is given. */
class LoadingDialog(context: Context, private val message: CharSequence?) :
    BaseDialog(context, null, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 20dp turned into pixels and cut to a whole number; at density 2.0 this is 40px.
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
        }
        // A null or empty message adds no text view, so only the spinner shows.
        if (!message.isNullOrEmpty()) {
            content.addView(TextView(context).apply {
                text = message
                setTextColor(Color.WHITE)
            })
        }
        setContentView(content)
        // Transparent, so the window's own background does not draw behind the column.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
