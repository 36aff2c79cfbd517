/*
 * Shows the activity's picture, using paidImage and falling back to lectureImage. A tap on the
 * picture opens jumpUrl through the Router with the owner context, then closes the dialog. The
 * dialog is built with no listener.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.cook.pay.api.FissionActivity
import com.vallenix.android.cook.pay.databinding.CookPayInvertFriendsDialogBinding
import com.vallenix.android.viewbinding.ViewBinding

/** After a purchase: the lecture's invite-friends activity, whose picture opens its page. */
class FissionActivityDialog(context: Context, dialogManager: DialogManager, private val activity: FissionActivity) :
    BaseDialog(context, dialogManager, null) {

    @ViewBinding
    lateinit var binding: CookPayInvertFriendsDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lectureImage is used only when paidImage is null. Passing the view to Glide.with ties
        // the load to that view's lifecycle.
        Glide.with(binding.activityImg).load(activity.paidImage ?: activity.lectureImage).into(binding.activityImg)
        binding.activityImg.setOnClickListener {
            // A null jumpUrl opens nothing, but the tap still dismisses the dialog.
            activity.jumpUrl?.let { Router.getInstance().openUrl(ownerContext, it) }
            dismiss()
        }
    }
}
