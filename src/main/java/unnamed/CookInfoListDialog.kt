/*
 * Stretches the window over the whole screen so the binding's root works as a backdrop. Clicks on
 * the root and on the close button dismiss the dialog, and the card's own listener consumes taps
 * so they never reach the root.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.cook.course.databinding.CookCourseRecipeNutritionIllustrateDialogBinding
import com.vallenix.android.viewbinding.ViewBinding

/** The card that explains a recipe's nutrition figures; the close button or a tap beside the card closes it. */
class CookInfoListDialog(
    activity: Activity,
    dialogManager: DialogManager,
    listener: DialogListener?
) : BaseDialog(activity, dialogManager, listener) {

    /**
     * onCreate reads this right after super.onCreate, so it must be set by then or the lateinit
     * access throws.
     */
    @ViewBinding
    lateinit var binding: CookCourseRecipeNutritionIllustrateDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the window matches its parent, the root covers the whole screen, so a tap beside
        // the card lands on the root.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.root.setOnClickListener { dismiss() }
        // The empty listener makes the card clickable, so a tap on it is consumed here instead of
        // reaching the root's dismiss listener.
        binding.cardLayout.setOnClickListener { }
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
