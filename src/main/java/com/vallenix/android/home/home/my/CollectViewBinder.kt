/*
 * Shows the collection card on the my page: a count label, and a list of collected items when
 * there are any. Taps on the more button or the count, and touches on the list, open a shared list
 * page for the theme and recipe types. bindData stores the data that the click handler checks.
 */
package com.vallenix.android.home.home.my

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.home.home.databinding.CookHomeMyPageCollectBinding
import unnamed.BindingViewHolder
import unnamed.CollectData
import unnamed.DimensionUtils
import unnamed.ItemAdapter
import unnamed.RouteRequest
import unnamed.Router
import unnamed.SpacingItemDecoration
import unnamed.TouchTrackListener

class CollectViewBinder : ItemViewBinder<CollectData, CollectViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: CollectData) {
        holder.bindData(data)
    }


    class ViewHolder(parent: ViewGroup) :
        BindingViewHolder<CookHomeMyPageCollectBinding>(parent, CookHomeMyPageCollectBinding::class.java) {
        companion object {
            private fun onViewClick(holder: ViewHolder) {
                // A count of 0 blocks the tap; with no data bound yet, null is not 0, so the page
                // still opens.
                if (holder.currentData?.count == 0) {
                    return
                }
                holder.openListPage()
            }
        }


        init {
            val listener = View.OnClickListener { onViewClick(this) }

            binding.more.setOnClickListener(listener)

            binding.collectCount.setOnClickListener(listener)

            // The decoration is added once per holder here rather than in bindData, so rebinding
            // does not stack decorations.
            binding.collectList.addItemDecoration(
                SpacingItemDecoration(0, DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(15), 0, DimensionUtils.dpToPxInt(15), 0)
            )
        }


        private fun openListPage() {
            val req = RouteRequest.PageRouteBuilder()
                .path("/cook/common/list")
                .param("listTypes", listOf(ListType.THEME, ListType.RECIPE))
                .build()
            Router.getInstance().open(binding.root.context, req)
        }

        /**
         * This is initialized after the init block runs, so init must not use it.
         */
        private val adapter = ItemAdapter()

        private var currentData: CollectData? = null

        @SuppressLint("SetTextI18n")
        fun bindData(data: CollectData) {
            currentData = data
            binding.collectCount.text = data.count.toString() + " 篇"

            // Null or empty items hide the list and use the 16/16 padding; the early return leaves
            // the adapter holding the previous items.
            if (data.items.isNullOrEmpty()) {
                binding.root.setPadding(0, DimensionUtils.dpToPxInt(16), 0, DimensionUtils.dpToPxInt(16))
                binding.collectList.visibility = View.GONE
                return
            }

            binding.root.setPadding(0, DimensionUtils.dpToPxInt(10), 0, DimensionUtils.dpToPxInt(20))
            binding.collectList.visibility = View.VISIBLE

            adapter.setData(data.items)
            binding.collectList.adapter = adapter
            // The listener is replaced on each bind so it carries the current count.
            binding.collectList.setOnTouchListener(TouchTrackListener(data.count) { openListPage() })
        }
    }
}
