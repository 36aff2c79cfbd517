/*
 * Shows one lecture-set card on the home list: a title, an optional brief, a row of tabs and a
 * pager, and a status bar with price and sale state. The tabs and the pager are filled with the
 * set's goods, fetched over the network. setGoods stores the goods and, when they carry a
 * lecture-set summary, starts the fetch. The reply is used only if that same summary is still
 * bound, and one list then feeds both adapters. Tab clicks move the pager, and page changes move
 * the tab highlight and rebind the status bar.
 */
package com.vallenix.android.home.home.goods

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.StringUtils
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.home.home.databinding.CookHomeGoodsItemStatusBarBinding
import com.vallenix.android.home.home.databinding.CookHomeGoodsSetItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.BindingViewHolder
import unnamed.GoodsSetGoodsViewHolder
import unnamed.GoodsSetTabViewHolder
import unnamed.LectureSetApi
import unnamed.SpacingItemDecoration
import unnamed.ViewBindingAdapter
import unnamed.dpToPxInt
import unnamed.lectureDisplayPrice
import unnamed.systematicCoursePrice
import unnamed.updateSaleStatusBar

class GoodsSetViewHolder(parent: ViewGroup, openGoods: (Goods, Int) -> Boolean) : BindingViewHolder<CookHomeGoodsSetItemBinding>(
    parent, CookHomeGoodsSetItemBinding::class.java) {
    private val openGoodsCallback = openGoods

    /**
     * Item currently bound to this holder; a fetch reply checks it before use so that a late reply
     * cannot overwrite a newer item.
     */
    private var goods: Goods? = null

    private val tabAdapter = ViewBindingAdapter {
        GoodsSetTabViewHolder(it) {
            // A tab reports its index, which becomes the pager's page; onPageSelected then syncs
            // the tab highlight and the status bar.
            binding.goodsPager.currentItem = it
        }
    }

    private val itemClickListener = View.OnClickListener {
        goods?.run {
            // The selected tab index goes out as the position, so a click on the card or on a page
            // opens with the goods on screen.
            openGoodsCallback(goods!!, tabAdapter.currentPosition)
        }
    }

    private val pagerAdapter = ViewBindingAdapter {
        GoodsSetGoodsViewHolder(it) { itemClickListener.onClick(null) }
    }

    init {
        binding.root.setOnClickListener(itemClickListener)
        binding.tabList.adapter = tabAdapter
        binding.tabList.addItemDecoration(SpacingItemDecoration(
            paddingLeft = 10.dpToPxInt()
        ))
        binding.goodsPager.adapter = pagerAdapter
        binding.goodsPager.offscreenPageLimit = 1
        binding.goodsPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabAdapter.currentPosition = position
                bindStatusBar(position)
            }
        })
    }

    fun setGoods(value: Goods?) {
        this.goods = value
        // A null value, or one without a lecture-set summary, only replaces goods; the earlier
        // title, tabs and pages stay on screen.
        value?.lectureSetSummary?.run {
            bindLectureSet(this, itemView.context)
        }
    }

    private fun bindLectureSet(detail: Goods.LectureSetSummary, context: Context) = binding.apply {
        detail.run {
            binding.title.setText(title)
            if (StringUtils.isEmpty(brief)) {
                this@GoodsSetViewHolder.binding.content.visibility = View.GONE
            } else {
                this@GoodsSetViewHolder.binding.content.visibility = View.VISIBLE
                this@GoodsSetViewHolder.binding.content.text = brief
            }
            LectureSetApi.getInstance().listGoods("bake", id,0, 10)
                .subscribe(object: BaseRspObserver<List<Goods>>() {
                    override fun onSuccess(goodsList: List<Goods>) {
                        // Reference check: if the holder was rebound while the request ran, the
                        // summary differs and this reply is dropped.
                        if (this@GoodsSetViewHolder.goods?.lectureSetSummary !== detail) return
                        this@GoodsSetViewHolder.setGoodsList(goodsList)
                    }
                })
        }
    }

    private fun setGoodsList(goodsList: List<Goods>) = binding.apply {
        tabAdapter.data = goodsList
        pagerAdapter.data = goodsList
        // A set with no goods hides the whole card instead of showing empty tabs.
        if (goodsList.isEmpty()) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            // New data starts the status bar at the first goods, matching the first tab.
            bindStatusBar(0)
        }
    }

    private fun bindStatusBar(position: Int): CookHomeGoodsItemStatusBarBinding = binding.statusBar.apply {
        // With no tab data yet, return@apply leaves the bar untouched.
        val goods = tabAdapter.data?.get(position) ?: return@apply
        // Only content types 0 and 39 are priced here; for any other type the bar keeps its
        // earlier text and status.
        when(goods.contentType) {
            0 -> {
                goods.lectureSummary.run {
                    this@apply.price.text = lectureDisplayPrice(this@apply.root.context, this)
                    updateSaleStatusBar(
                        saleStatus,
                        startSaleTime,
                        stopSaleTime,
                        studentLimit,
                        studentCount
                    )
                }
            }
            39 -> {
                goods.contentSummary.run {
                    this@apply.price.text = systematicCoursePrice(this@apply.root.context, this)
                    updateSaleStatusBar(
                        status,
                        startSaleTime,
                        stopSaleTime,
                        salesLimit,
                        sales
                    )
                }
            }
        }
    }
}
