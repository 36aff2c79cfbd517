/*
 * Manages one LoadingDialog per activity: showLoading creates it on first use and reuses it
 * afterwards, and dismissLoading does nothing before that first call. showErrorDialog hides the
 * loader first, then shows an alert that cannot be cancelled and whose only button closes the
 * activity.
 */
package unnamed

import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.common.activity.FbActivity

class LoadingDialogHelper(val activity: FbActivity) {

    lateinit var loadingDialog: LoadingDialog

    fun dismissLoading() {
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    fun showErrorDialog(title: String, message: String = "") {
        dismissLoading()
        val builder = AlertDialog.Builder(activity)
            .dialogManager(activity.dialogManager)
            .title(title)
            .cancelable(false)
            .negativeButton(null)
            .positiveButton("确定")
            .listener(object : AlertDialog.Listener {
                override fun onPositiveClick() {
                    // Dismissing the error alert through its button always ends the activity.
                    activity.finish()
                }
            })
        // With the default empty message, the alert shows only its title.
        if (!message.isEmpty()) {
            builder.message(message)
        }
        builder
            .build()
            .show()
    }

    fun showLoading(cancelable : Boolean) {
        if (!::loadingDialog.isInitialized) {
            loadingDialog = LoadingDialog(activity, null)
        }
        loadingDialog.setCancelable(cancelable)
        // A repeated call only updates cancelable and does not show the dialog again.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }
}
