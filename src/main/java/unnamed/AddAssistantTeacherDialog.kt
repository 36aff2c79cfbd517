/*
 * Shows a dialog that cannot be cancelled, with one action button. The button opens the stored
 * link through Router with the owner context, then closes the dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.cook.pay.databinding.CookPayAddAssistantTeacherDialogBinding
import com.vallenix.android.viewbinding.ViewBinding

class AddAssistantTeacherDialog(context: Context, dialogManager: DialogManager, private val openLink: String) :
        BaseDialog(context, dialogManager, null) {

    /**
     * lateinit, so it must be assigned before onCreate reads binding.action; reading it earlier
     * throws.
     */
    @ViewBinding
    lateinit var binding: CookPayAddAssistantTeacherDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the user has to tap the action
        // button.
        setCancelable(false)
        binding.action.setOnClickListener {
            Router.getInstance().openUrl(ownerContext, openLink)
            dismiss()
        }
    }
}
