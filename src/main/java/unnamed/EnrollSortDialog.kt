/*
 * Shows a dialog listing sort options, and tapping one marks it as the only selected entry,
 * redraws the list, reports its id to the caller's listener and closes. The dialog wires an
 * EnrollSortAdapter whose listener is set after construction, and each view holder styles its row
 * from the item's isSelected flag and forwards clicks through a Runnable that passes that item's
 * id to the adapter's listener. Selection state lives on the shared sortTypes objects, so it
 * carries over to any later dialog built from the same list.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentEnrollSortDialogBinding
import com.vallenix.android.moment.databinding.MomentEnrollSortItemBinding
import com.vallenix.android.moment.home.zhaokao.data.EnrollSortType
import com.vallenix.android.viewbinding.ViewBinding

class EnrollSortDialog(activity: FbActivity, private val sortTypes: List<EnrollSortType>, private val selectListener: ItemClickConsumer<Int?>) : BaseDialog(activity, activity.getDialogManager(), null) {

    @ViewBinding
    private lateinit var binding: MomentEnrollSortDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the root area or the close button dismisses without calling selectListener.
        binding.root.setOnClickListener { dismiss() }
        binding.close.setOnClickListener { dismiss() }
        val adapter = EnrollSortAdapter(sortTypes)
        adapter.setSelectListener { selected ->
            sortTypes.forEach { it.isSelected = selected != null && it.id == selected }
            adapter.notifyDataSetChanged()
            // Flags are updated and the list redrawn before the caller is told, and dismiss comes
            // last.
            selectListener.accept(selected)
            dismiss()
        }
        binding.recyclerView.adapter = adapter
    }

    class EnrollSortAdapter(private val data: List<EnrollSortType>): RecyclerView.Adapter<EnrollSortViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnrollSortViewHolder {
            return EnrollSortViewHolder(parent)
        }

        override fun onBindViewHolder(holder: EnrollSortViewHolder, position: Int) {
            val item = data[position]
            holder.bind(item) {
                // With no listener set, taps on a row do nothing.
                selectListener?.apply {
                    accept(item.id)
                }
            }
        }

        private var selectListener: ItemClickConsumer<Int?>? = null

        fun setSelectListener(selectListener: ItemClickConsumer<Int?>) {
            this.selectListener = selectListener
        }

        override fun getItemCount(): Int  = data.size
    }

    class EnrollSortViewHolder(parent: ViewGroup): BindingViewHolder<MomentEnrollSortItemBinding>(parent, MomentEnrollSortItemBinding::class.java) {

        fun bind(enrollSortType: EnrollSortType, selectCb: Runnable) {
            binding.sortName.text = enrollSortType.name
            // A fill of 0 is a fully transparent color, so unselected rows keep only their text
            // color.
            var bgColor = 0
            var textColor = 0
            var style = Typeface.NORMAL
            if (enrollSortType.isSelected) {
                // Selected rows get a fill, a distinct text color and bold type, and unselected
                // ones get normal weight.
                bgColor = Color.parseColor("#144775FE")
                textColor = Color.parseColor("#4775FE")
                style = Typeface.BOLD
            } else {
                textColor = Color.parseColor("#1B2126")
            }
            binding.sortName.setFillColor(bgColor)
            binding.sortName.setTextColor(textColor)
            binding.sortName.setTypeface(Typeface.defaultFromStyle(style))
            // The click handler is replaced on every bind, so a recycled holder reports the id of
            // the item it currently shows.
            binding.sortName.setOnClickListener { selectCb.run() }
        }
    }

}
