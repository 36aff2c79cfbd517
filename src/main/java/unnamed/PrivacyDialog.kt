package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import com.dalrovel.android.chushi.R
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.module.account.privacy.PrivacyManager

/**
 * Asks once for agreement to the privacy policy; the answer goes to onResult (true: agreed, which
 * is also stored). It cannot be cancelled: the user answers.
 */
class PrivacyDialog(
    context: Context,
    dialogManager: DialogManager,
    private val onResult: Consumer<Boolean>
) : BaseDialog(context, dialogManager, null) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_dialog)
        setCancelable(false)
        findViewById<View>(R.id.privacy_agree).setOnClickListener {
            PrivacyManager.setAgreed(true)
            onResult.accept(true)
        }
        findViewById<View>(R.id.privacy_reject).setOnClickListener { onResult.accept(false) }
    }
}
