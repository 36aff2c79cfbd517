/*
 * Hosts a caller-supplied view in a transparent, non-cancelable dialog with an optional progress
 * bar. onCreate moves contentView out of any current parent into the binding's container, and
 * dismiss removes it again so the view can be reattached elsewhere. show only schedules the real
 * BaseDialog.show after a delay, and dismiss cancels a show still pending. updateProgress reads
 * binding, so it must not be called before onCreate has run.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.video.R
import com.vallenix.android.module.video.databinding.PipDialogBinding

/**
 * 承载内容视图并可显示进度条的对话框
 */
class PipProgressDialog(
        context: Context, dialogManager: DialogManager?,
        dialogListener: BaseDialog.DialogListener?,
        private val contentView: View,
        private val progressVisible: Boolean)
    : BaseDialog(context, dialogManager, dialogListener, R.style.Dialog_Transparent) {
    private lateinit var binding: PipDialogBinding
    private var showHandler: Handler? = null
    private val showRunnable = Runnable { superShow() }

    override fun dismiss() {
        showHandler?.removeCallbacks(showRunnable)
        super.dismiss()
        // dismiss may run before onCreate, for instance when a delayed show is cancelled, so
        // binding can still be uninitialized here.
        if (this::binding.isInitialized) {
            binding.container.removeView(contentView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PipDialogBinding.inflate(layoutInflater)
        val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val parent = contentView.parent
        if (parent is ViewGroup) {
            // A view can have only one parent, so addView would throw if contentView were still
            // attached elsewhere.
            parent.removeView(contentView)
        }
        // Index 0 makes contentView the first child, drawn beneath the container's other children.
        binding.container.addView(contentView, 0, layoutParams)
        binding.progressBar.visibility = if (progressVisible) View.VISIBLE else View.GONE

        setContentView(binding.root)
        setCancelable(false)
    }

    fun updateProgress(progress: Int, max: Int) {
        binding.progressBar.max = max
        binding.progressBar.progress = progress
    }

    override fun show() {
        // Showing is delayed by 100 ms on the host's main looper, and superShow lets the posted
        // runnable reach BaseDialog.show.
        showHandler = Handler(hostContext.mainLooper).also {
            it.postDelayed(showRunnable, 100)
        }
    }

    private fun superShow() {
        super.show()
    }
}
