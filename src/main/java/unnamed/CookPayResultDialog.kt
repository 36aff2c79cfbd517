/*
 * Shows the result of a purchase in a dialog built on BaseDialog, with its view binding injected
 * through the ViewBinding annotation. The action button dismisses the dialog and then reports the
 * click to analytics.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.cook.pay.R
import com.vallenix.android.cook.pay.databinding.CookPayResultDialogBinding
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CookPayResultDialog(context: Context, dialogManager: DialogManager, val success:Boolean) :
    BaseDialog(context, dialogManager, null) {

    @ViewBinding
    lateinit var binding: CookPayResultDialogBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only a successful purchase swaps in the success icon and text; on failure the layout's
        // own defaults stay.
        if (success){
            binding.icon.setImageResource(R.drawable.cook_pay_success_ic)
            binding.hintText.setText("购买成功")
        }
        binding.action.setOnClickListener { onCloseClicked(it) }
    }

    @SensorsDataInstrumented
    fun onCloseClicked(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
