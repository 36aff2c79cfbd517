/*
 * Backs a RecyclerView with one KeSpecSegmentViewHolder per service, and each holder binds its
 * service and gets the selection callback. setServices replaces the whole list and redraws every
 * row.
 */
package unnamed

import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.salecenter.data.Customer

/** The services of a product, one segment each with its options; a change of options goes to onServiceSelected. */
internal class CustomerServiceAdapter(private val onServiceSelected: Function<Customer.CustomerService, Void?>) :
    RecyclerView.Adapter<KeSpecSegmentViewHolder>() {
    private var services: List<Customer.CustomerService> = emptyList()

    fun setServices(services: List<Customer.CustomerService>?) {
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        this.services = services.orEmpty()
        // The list is replaced as a whole, so every row is rebound with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KeSpecSegmentViewHolder(parent)

    override fun onBindViewHolder(holder: KeSpecSegmentViewHolder, position: Int) {
        holder.bindService(services[position], onServiceSelected)
    }

    override fun getItemCount(): Int = services.size
}
