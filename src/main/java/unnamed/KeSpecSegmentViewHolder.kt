/*
 * Renders one service's title and then its options as tappable text views, rebuilding them on
 * every bind. Tapping an option toggles its selection on the shared option object, clears the
 * other options when it becomes selected, hands the service to the caller's callback and reports
 * the click to analytics. The caller learns the new selection only by reading the service it
 * receives.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.util.Function
import com.vallenix.android.business.salecenter.data.Customer
import com.vallenix.android.cook.pay.R
import com.vallenix.android.cook.pay.databinding.CookPayKeSpecSegmentBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class KeSpecSegmentViewHolder(parent: ViewGroup) :
    BindingViewHolder<CookPayKeSpecSegmentBinding>(
        parent,
        CookPayKeSpecSegmentBinding::class.java
    ) {
    fun bindService(
        service: Customer.CustomerService,
        serviceSelectedCallback: Function<Customer.CustomerService, Void?>
    ) {
        binding.specTitle.setText(service.name)
        val specItems: ViewGroup = binding.specItems
        // Holders are reused, so option views from a previous bind are removed first.
        specItems.removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(itemView.getContext())
        for (option in service.serviceOptions) {
            // Inflated with attachToRoot false so it can be configured before addView below.
            val optionView: TextView = inflater.inflate(
                R.layout.cook_pay_ke_spec_item,
                specItems,
                false
            ) as TextView
            optionView.setText(option.title)
            optionView.setActivated(option.isSelected)
            optionView.getPaint().setFakeBoldText(option.isSelected())
            optionView.setOnClickListener(View.OnClickListener { v: View? ->
                toggleOption(
                    service,
                    option
                )
                // Runs after toggleOption, so the callback sees the updated selection state.
                serviceSelectedCallback.apply(service)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            specItems.addView(optionView)
        }
    }

    private fun toggleOption(service: Customer.CustomerService, option: Customer.CustomerServiceOption) {
        // Turning an option off leaves the others alone. Turning one on clears every other option
        // of the same service, compared by identity.
        val selected: Boolean = !option.isSelected()
        option.setSelected(selected)
        if (!selected) {
            return
        }
        for (other in service.serviceOptions) {
            if (option !== other) {
                other.isSelected = false
            }
        }
    }
}
