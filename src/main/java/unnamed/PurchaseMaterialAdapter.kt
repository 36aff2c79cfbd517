/*
 * Shows a flat list mixing PurchaseSectionHeader rows and PurchaseItem rows, with each row's view
 * type taken from its class. Headers bind to TitleHolder, which forwards its plus and minus clicks
 * to clickConsumer, and items bind to PurchaseItemHolder, which shows name and unit.
 * onBindViewHolder chooses the cast from the holder's class, so dataList's order and content must
 * match the types reported for it.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.cook.course.databinding.CookCoursePurchaseDetailMaterialShowItemBinding
import com.vallenix.android.cook.course.databinding.CookCoursePurchaseDetailMaterialTitleItemBinding
import com.vallenix.android.cook.course.purchase.PurchaseItem
import io.reactivex.functions.BiConsumer

class PurchaseMaterialAdapter(val dataList: List<Any>, val clickConsumer: BiConsumer<Int, Boolean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when(viewType) {
            // Type 1 gets a TitleHolder; any other value, including the default 0, gets a
            // PurchaseItemHolder.
            TYPE_TITLE -> TitleHolder(parent, clickConsumer)
            else -> PurchaseItemHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Only PurchaseSectionHeader gets TYPE_TITLE; any other row gets the default type 0 and a
     * PurchaseItemHolder, so it must be a PurchaseItem or the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when(dataList[position]) {
            is PurchaseSectionHeader -> TYPE_TITLE
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast follows the holder's class, so an entry at this position of another class
        // throws ClassCastException.
        when(holder) {
            is TitleHolder -> holder.bind(dataList[position] as PurchaseSectionHeader)
            is PurchaseItemHolder -> holder.bind(dataList[position] as PurchaseItem)
        }
    }

    class TitleHolder(parent: ViewGroup, private val clickConsumer: BiConsumer<Int, Boolean>) : BindingViewHolder<CookCoursePurchaseDetailMaterialTitleItemBinding>(parent, CookCoursePurchaseDetailMaterialTitleItemBinding::class.java) {

        /**
         * Replaced on each bind, so a recycled holder reports the header it currently shows.
         */
        private var currentItem: PurchaseSectionHeader? = null

        init {
            binding.apply {
                minus.setOnClickListener {
                    notifyClick(false)
                }
                plus.setOnClickListener {
                    notifyClick(true)
                }
                // At construction the holder has no position yet (layoutPosition is NO_POSITION,
                // -1), so isFirst is false: the divider shows and numContainer is gone until bind
                // sets them again.
                val isFirst = layoutPosition == 0
                with(ColorViewUtils) {
                    divider.visibility = (!isFirst).visibleOrGone()
                    numContainer.visibility = isFirst.visibleOrGone()
                }
            }
        }

        /**
         * The consumer gets the bound header's servings count, with true for plus and false for
         * minus; with no item bound, clicks are ignored.
         */
        private fun notifyClick(isAdd: Boolean) = currentItem?.also {
            clickConsumer.accept(it.num, isAdd)
        }

        fun bind(item: PurchaseSectionHeader?) {
            currentItem = item
            // A null item clears currentItem, so clicks are ignored, but the views keep their
            // previous text.
            item ?: return
            binding.apply {
                title.text = item.name
                subTitle.text = item.subTitle
                numText.text = item.numText
                // By bind time the position is set, so only the header in row 0 shows the count
                // controls and hides the divider; a header in row 3 shows the divider and no
                // controls.
                val isFirst = layoutPosition == 0
                with(ColorViewUtils) {
                    divider.visibility = (!isFirst).visibleOrGone()
                    numContainer.visibility = isFirst.visibleOrGone()
                }
            }
        }
    }

    class PurchaseItemHolder(parent: ViewGroup) : BindingViewHolder<CookCoursePurchaseDetailMaterialShowItemBinding>(parent, CookCoursePurchaseDetailMaterialShowItemBinding::class.java) {

        private var item: PurchaseItem? = null
        fun bind(item: PurchaseItem?) {
            this.item = item
            // A null item keeps the previous name and unit on screen.
            item ?: return
            binding.apply {
                name.text = item.itemName
                unit.text = item.countUnit
            }
        }
    }

    companion object {
        /**
         * Chosen to differ from 0, the default type returned by super.getItemViewType.
         */
        const val TYPE_TITLE = 1
    }
}
