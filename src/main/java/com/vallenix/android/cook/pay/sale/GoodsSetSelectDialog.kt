/*
 * Dialog listing the goods of a set, with the current choice marked; picking one stores it in
 * ServiceViewModel and closes the dialog. The view model is fetched from the activity's
 * ViewModelProvider, so it is shared with anything else that asks the same activity for
 * ServiceViewModel, such as ServiceDialog. The list is filled once in onCreate.
 */
package com.vallenix.android.cook.pay.sale

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.cook.pay.databinding.CookPayGoodsSetSelectDialogBinding
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.pay.sale.service.ServiceViewModel
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.GoodsSetSelectItemHolder
import unnamed.SpacingItemDecoration
import unnamed.ViewBindingAdapter
import unnamed.dpToPxInt

class GoodsSetSelectDialog(
    activity: FbActivity,
    dialogManager: DialogManager,
) : BaseDialog(
    activity,
    dialogManager,
    null,
) {

    @ViewBinding
    lateinit var binding: CookPayGoodsSetSelectDialogBinding
    /**
     * Resolved at construction; get returns the instance already created for this activity if
     * there is one.
     */
    val viewModel = ViewModelProvider(activity).get(ServiceViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap on the area around the card closes the dialog.
        binding.root.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Consume clicks on the card so they do not reach the root's dismiss listener
        binding.card.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        binding.list.apply {
            addItemDecoration(
                SpacingItemDecoration(
                    15.dpToPxInt(),
                    0,
                    0,
                    15.dpToPxInt(),
                    0,
                    15.dpToPxInt(),
                )
            )
            // Each holder's callback records the chosen goods in the view model, then dismisses.
            val adapter = ViewBindingAdapter { parent ->
                GoodsSetSelectItemHolder(parent) {
                    viewModel.selectGoods(it)
                    dismiss()
                }
            }
            // Selection and data are read once here and not observed, so view model changes made
            // while the dialog is open are not shown.
            adapter.setSelected(viewModel.selectedGoods())
            adapter.data = viewModel.goodsList()
            setAdapter(adapter)
        }
    }

}
