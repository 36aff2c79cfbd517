/*
 * Offline-class sign-in dialog for one episode. Close and cancel each call onCancel and then
 * dismiss, while confirm dismisses first and then passes the episode to onConfirm. Since onCreate
 * reads the lateinit binding right after super.onCreate, binding must be set by then.
 */
package unnamed

import android.os.Bundle
import com.vallenix.android.app.ui.dialog.Dialog
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.video.databinding.OfflineClassSignDialogBinding
import com.vallenix.android.viewbinding.ViewBinding

/**
 *
 * 线下课签到。
 */
class OfflineSignDialog(
    fbActivity: FbActivity,
    private val episode: Episode,
    private val clickListener: Listener
) : Dialog(fbActivity, fbActivity.dialogManager, null) {

    @ViewBinding
    lateinit var binding: OfflineClassSignDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.close.setOnClickListener {
            clickListener.onCancel()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            clickListener.onCancel()
            dismiss()
        }
        binding.confirm.setOnClickListener {
            // Here the dialog closes before the listener runs, the reverse of the two cancel
            // paths.
            dismiss()
            clickListener.onConfirm(episode)
        }
    }

    interface Listener {

        fun onConfirm(episode: Episode)

        fun onCancel()
    }
}
