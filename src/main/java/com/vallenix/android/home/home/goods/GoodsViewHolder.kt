/*
 * Shows one goods card: a title, an optional explanation, an image pager with a thumbnail strip, a
 * background shade tinted from the current image, and a price and sale-status bar. setGoods stores
 * the item and binds it by content type from either its content summary or its lecture summary.
 * Both branches load the same image list into both adapters. Paging moves the thumbnail highlight,
 * scrolls the strip and recolors the shade. Tapping a thumbnail moves the pager, and clicking the
 * card or an image page calls the open callback.
 */
package com.vallenix.android.home.home.goods

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeGoodsItemBinding
import unnamed.BindingViewHolder
import unnamed.CookHomeGoodsImageViewHolder
import unnamed.GoodsImageViewHolder
import unnamed.SaleTimeHelper
import unnamed.SpacingItemDecoration
import unnamed.ViewBindingAdapter
import unnamed.dpToPxInt
import unnamed.lectureDisplayPrice
import unnamed.systematicCoursePrice
import unnamed.updateSaleStatusBar

class GoodsViewHolder(parent: ViewGroup, openGoods: (Goods, Int) -> Boolean) : BindingViewHolder<CookHomeGoodsItemBinding>(
    parent, CookHomeGoodsItemBinding::class.java) {
    private val openGoodsCallback = openGoods

    private var goods: Goods? = null

    private val imageListAdapter = ViewBindingAdapter {
        parent: ViewGroup ->
        CookHomeGoodsImageViewHolder(parent) {
            // A tapped thumbnail's index becomes the pager page, which in turn triggers
            // onPageSelected below.
            binding.imagePager.currentItem = it
        }
    }

    /**
     * Shared by both adapters and read by onPageSelected to pick the shade colour; replaced on
     * each bind, and null when the summary has no image brief.
     */
    private var imageItems: List<Goods.ImageItem>? = null

    private val itemClickListener = View.OnClickListener {
        // Always sends 0 as the position, whichever image page is showing.
        goods?.run { openGoodsCallback(this, 0) }
    }

    private val imagePagerAdapter = ViewBindingAdapter {
        parent: ViewGroup ->
        GoodsImageViewHolder(parent) { itemClickListener.onClick(null) }
    }

    init {
        itemView.setOnClickListener(itemClickListener)
        // 4dp is converted to pixels once and passed for every spacing argument but the first,
        // which is 0.
        val spacing = 4.dpToPxInt()
        binding.imageList.addItemDecoration(SpacingItemDecoration(0, spacing, spacing, spacing, spacing, spacing))
        binding.imagePager.offscreenPageLimit = 1
        binding.imagePager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                imageListAdapter.currentPosition = position
                // Each image carries an average colour, so the shade follows the page in view.
                val color = imageItems!![position].aveIntColor
                binding.bgShade.setGradient(
                    color,
                    color and 0xFFFFFF,   // 完全透明
                    90
                )
                // Keeps the selected page's thumbnail scrolled into view.
                binding.imageList.smoothScrollToPosition(position)
            }
        })
        binding.content.expandIcon = binding.root.resources.getDrawable(R.drawable.cook_home_expanded_text_ic)
    }

    /**
     * A null value only clears the stored item; the views keep showing the earlier goods.
     */
    fun setGoods(value: Goods?) {
        this.goods = value
        value?.run {
            bindGoods(this, itemView.context)
        }
    }

    private fun bindGoods(detail: Goods, context: Context) = binding.run {
        // Only types 39 and 0 are bound; any other type leaves the earlier title, images and
        // status bar, though the thumbnail index is still reset below.
        when (detail.contentType) {
            39 -> {
                detail.contentSummary.run {
                    // The title is a span: the label image, then a space, then the title text.
                    binding.title.setText(with(SpanUtils()) {
                        appendImage(R.drawable.cook_home_systematic_course_label)
                        append(" " + this@run.title)
                        create()
                    })

                    val classBegin = SaleTimeHelper.formatSaleTime(startSaleTime, stopSaleTime)
                    // An empty explanation hides the view, but its text is still assigned either
                    // way.
                    this@GoodsViewHolder.binding.content.visibility = if (StringUtils.isEmpty(explanation)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    this@GoodsViewHolder.binding.content.text = explanation

                    // The image list is stored before the adapters get it, because onPageSelected
                    // reads colours from this field by page index.
                    this@GoodsViewHolder.imageItems = imageBrief?.imageItems?.toList()
                    this@GoodsViewHolder.imageListAdapter.data = this@GoodsViewHolder.imageItems
                    // Adapters are attached again on every bind, after their data is set.
                    binding.imageList.adapter = this@GoodsViewHolder.imageListAdapter

                    this@GoodsViewHolder.imagePagerAdapter.data = this@GoodsViewHolder.imageItems
                    binding.imagePager.adapter = this@GoodsViewHolder.imagePagerAdapter

                    // Price and sale state come from the content summary's status, salesLimit and
                    // sales.
                    binding.statusBar.price.text = systematicCoursePrice(context, this)
                    binding.statusBar.run {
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

            0 -> {
                detail.lectureSummary.run {
                    binding.title.setText(title)

                    this@GoodsViewHolder.binding.content.visibility = if (StringUtils.isEmpty(explanation)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    this@GoodsViewHolder.binding.content.text = explanation

                    this@GoodsViewHolder.imageItems = imageBrief?.imageItems?.toList()
                    this@GoodsViewHolder.imageListAdapter.data = this@GoodsViewHolder.imageItems
                    binding.imageList.adapter = this@GoodsViewHolder.imageListAdapter

                    this@GoodsViewHolder.imagePagerAdapter.data = this@GoodsViewHolder.imageItems
                    binding.imagePager.adapter = this@GoodsViewHolder.imagePagerAdapter

                    // The lecture branch feeds saleStatus, studentLimit and studentCount into the
                    // same status-bar update.
                    binding.statusBar.price.text = lectureDisplayPrice(context, this)
                    binding.statusBar.run {
                        updateSaleStatusBar(
                            saleStatus,
                            startSaleTime,
                            stopSaleTime,
                            studentLimit,
                            studentCount
                        )
                    }
                }
            }
        }
        // Each bind resets the thumbnail highlight to the first image.
        imageListAdapter.currentPosition = 0
        // Makes the binding the result of run, and so the return value of bindGoods.
        binding
    }
}
