/*
 * Shows the purchasing-list card on the my page: a count label, then either an empty view or a
 * list of items. Taps on the more button or the count, and touches on the list, open the shared
 * list page filtered to the purchase type, unless the bound count is 0.
 */
package com.vallenix.android.home.home.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.home.home.databinding.CookHomeMyPagePurchasingListBinding
import unnamed.BindingViewHolder
import unnamed.DimensionUtils
import unnamed.ItemAdapter
import unnamed.PurchasingData
import unnamed.RouteRequest
import unnamed.Router
import unnamed.SpacingItemDecoration
import unnamed.TouchTrackListener

class PurchasingListBinder : ItemViewBinder<PurchasingData, PurchasingListBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: PurchasingData) {
        holder.bindData(data)
    }

    class ViewHolder(parent: ViewGroup) :
        BindingViewHolder<CookHomeMyPagePurchasingListBinding>(
            parent,
            CookHomeMyPagePurchasingListBinding::class.java
        ) {
        companion object {
            private fun onViewClick(holder: ViewHolder) {
                // Same rule as the collect card: a count of 0 blocks the tap, while an unbound
                // holder has null data and still opens the page.
                if (holder.currentData?.count == 0) {
                    return
                }
                holder.openListPage()
            }
        }

        init {
            val listener = View.OnClickListener { onViewClick(this) }

            binding.more.setOnClickListener(listener)

            binding.purchasingListCount.setOnClickListener(listener)

            // The spacing is set in init so each holder gets it once, however often it is rebound.
            binding.purchasingList.addItemDecoration(
                SpacingItemDecoration(0, DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(15), 0, DimensionUtils.dpToPxInt(15), 0)
            )
        }

        /**
         * This is initialized after init runs, so the init block must not touch it.
         */
        private val adapter = ItemAdapter()

        private var currentData: PurchasingData? = null

        private fun openListPage() {
            val req = RouteRequest.PageRouteBuilder()
                .path("/cook/common/list")
                .param("listTypes", listOf(ListType.PURCHASE))
                .build()
            Router.getInstance().open(binding.root.context, req)
        }

        fun bindData(data: PurchasingData) {
            currentData = data
            binding.purchasingListCount.text = data.count.toString() + " 项"

            // Null or empty items swap the list for the empty view; the count label still shows
            // data.count, which is set apart from the items.
            if (data.items.isNullOrEmpty()) {
                binding.empty.visibility = View.VISIBLE
                binding.purchasingList.visibility = View.GONE
                return
            }

            binding.empty.visibility = View.GONE
            binding.purchasingList.visibility = View.VISIBLE

            adapter.setData(data.items)
            binding.purchasingList.adapter = adapter
            // The listener is replaced on each bind so it uses the latest count.
            binding.purchasingList.setOnTouchListener(TouchTrackListener(data.count) { openListPage() })

        }
    }
}
