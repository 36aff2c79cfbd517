package unnamed

import com.vallenix.android.app.ui.dialog.AlertDialog

/** Shows the confirm dialog of the cook screens (the app's AlertDialog as it is). */
fun AlertDialog.showCookStyle() {
    show()
}
