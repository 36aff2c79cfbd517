/*
 * Binds one Goods entry into a home list cell: its title, explanation, images, price text and
 * sale-status views. setGoods stores the entry and calls bindContent, which branches on
 * contentType, gives the same image array to both adapters, builds the prices and then calls
 * updateSaleStatus. Picking a thumbnail moves binding.e. The page callback keeps the thumbnails,
 * the colour passed to binding.b and the thumbnail scroll in step with the selected page. Clicks
 * on the cell or on a page pass the stored goods to openGoods.
 */
package com.vallenix.android.home.home.goods

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.business.ke.R as KeR
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.GrouponRule
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeGoodsItemBinding
import com.sensorsdata.analytics.android.sdk.util.TimeUtils

import unnamed.dv7
import unnamed.h09
import unnamed.i23
import unnamed.p23
import unnamed.p36
import unnamed.pk2
import unnamed.sg8
import unnamed.up2
import unnamed.x79
import unnamed.y18

class GoodsCourseViewHolder(
        parent: ViewGroup,
        private val openGoods: pk2<Goods, Boolean>
) : x79<CookHomeGoodsItemBinding>(parent, CookHomeGoodsItemBinding::class.java) {
    /**
     * The callback gets a thumbnail position and makes it binding.e's current item. The reverse
     * link is onPageSelected calling thumbnailAdapter.f.
     */
    private val thumbnailAdapter: i23 = i23 { varPosition -> this.binding.e.setCurrentItem(varPosition) }
    /**
     * Assigned in init rather than here because its click lambda calls onItemClick.
     */
    private val pagerAdapter: p23

    /**
     * Holds the array that bindContent gave to both adapters, so onPageSelected finds the same
     * item the selected page shows.
     */
    private var imageItems: Array<Goods.ImageItem>? = null

    /**
     * Holds the last value passed to setGoods, which may be null. The click handlers read it at
     * click time.
     */
    private var goods: Goods? = null

    init {
        itemView.setOnClickListener { varView ->
            this.onItemClick(
                varView
            )
        }
        val varMargin: Int = h09.c(4)
        binding.d.addItemDecoration(dv7(0, varMargin, varMargin, varMargin, varMargin, varMargin))
        this.pagerAdapter = p23 { varView ->
            this.onItemClick(
                varView
            )
        }
        // Keeps one page on each side of the current page created.
        this.binding.e.setOffscreenPageLimit(1)
        this.binding.e.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(varPosition: Int) {
                thumbnailAdapter.f(varPosition)
                // The position comes from binding.e, whose adapter holds this same array, so the
                // index matches.
                val varItem: Goods.ImageItem? = imageItems!!.get(varPosition)
                val varColor: String? = (if (varItem != null) varItem.aveColor else null)
                var varAveColor: Int
                // A null or empty aveColor gives -1, which is opaque white (0xFFFFFFFF).
                if (varColor.isNullOrEmpty()) {
                    varAveColor = -1
                } else {
                    // Integer.decode accepts "#RRGGBB", "0x…" or decimal text, and ORing with
                    // 0xFF000000 forces full alpha. For example, "#FF8800" gives 0xFFFF8800. Text
                    // that decode cannot parse throws NumberFormatException.
                    varAveColor = Integer.decode(varColor).toInt() or -0x1000000
                }
                // The second colour keeps only the RGB bits, with alpha zero. For example,
                // 0xFFFF8800 becomes 0x00FF8800.
                binding.b.b(varAveColor, 0xFFFFFF and varAveColor, 90)
                binding.d.smoothScrollToPosition(varPosition)
            }
        })
        binding.c.setExpandIcon(binding.root.resources.getDrawable(R.drawable.cook_home_expanded_text_ic))
    }

    /**
     * The view is ignored. Nothing happens while goods is null.
     */
    private fun onItemClick(varView: View) {
        val varGoods: Goods? = goods
        if (varGoods != null) {
            openGoods.invoke(varGoods)
        }
    }

    /**
     * varPrice is the reference price; varPrice1 and varPrice2 are candidate lower prices, and the
     * smaller one wins. For example, with 99, 79 and 69, the result is "最低￥69" in the price colour
     * followed by "￥99" in gray. With 99, 99 and Float.MAX_VALUE, only "￥99" is written.
     */
    private fun appendPriceRange(
            varContext: Context,
            varBuilder: SpanUtils,
            varPrice: Float,
            varPrice1: Float,
            varPrice2: Float
    ) {
        val varMinPrice: Float = Math.min(varPrice1, varPrice2)
        // When no candidate is below the reference price, only that price is written, in the price
        // colour.
        if (varPrice <= varMinPrice) {
            varBuilder.a("￥")
            varBuilder.r(0.6666667f)
                    .a(p36.a(varPrice))
                    .u(varContext.getResources().getColor(KeR.color.fbui_color_price))
            return
        }
        // The "最低" prefix appears only when varPrice2 is strictly lower than varPrice1. Equal
        // values fall to the plain "￥".
        val flag: Boolean = varPrice2 < varPrice1
        if (flag) {
            varBuilder.a("最低￥")
        } else {
            varBuilder.a("￥")
        }
        varBuilder.r(0.6666667f)
                .a(p36.a(varMinPrice))
                .u(varContext.getResources().getColor(KeR.color.fbui_color_price))
                .a(" ")
        varBuilder.a(String.format("￥%s", *arrayOf(p36.a(varPrice))))
                .r(0.6666667f)
                .y(Typeface.DEFAULT)
                .u(varContext.getResources().getColor(KeR.color.fb_gray))
                .x()
    }

    private fun buildLecturePrice(
            varContext: Context,
            varLectureSummary: Goods.LectureSummary
    ): CharSequence {
        val varBuilder = SpanUtils()
        val varPrice: Float = varLectureSummary.originPrice
        val varPromotionPrice: Float = varLectureSummary.promotionPrice
        val varGrouponRule: GrouponRule? = varLectureSummary.grouponRule
        // Without a groupon rule the status defaults to 3. Only statuses 1 and 2 bring in
        // minGroupPayFee.
        val varStatus: Int = if (varGrouponRule != null) varGrouponRule.status else 3
        val varGrouponPrice: Float
        if (varStatus == 2 || varStatus == 1) {
            varGrouponPrice = varGrouponRule!!.minGroupPayFee
        } else {
            // Float.MAX_VALUE can never be the minimum in appendPriceRange, so the groupon price
            // is left out.
            varGrouponPrice = 3.4028235E38f
        }

        // When priceDisplayType is 1, up2.j is called with the floor and top prices and the price
        // comparison is skipped.
        if (varLectureSummary.priceDisplayType == 1) {
            up2.j(
                    varContext,
                    varBuilder,
                    varLectureSummary.floorPrice,
                    varLectureSummary.topPrice
            )
        } else {
            this.appendPriceRange(
                    varContext,
                    varBuilder,
                    varPrice,
                    varPromotionPrice,
                    varGrouponPrice
            )
        }

        up2.f(varBuilder, varLectureSummary.discounts)
        return varBuilder.l()
    }

    private fun buildCoursePrice(
            varContext: Context,
            varLectureSummary: Goods.SystematicCourse
    ): CharSequence {
        val varBuilder = SpanUtils()
        val varPrice: Float = varLectureSummary.price
        val varPayPrice: Float = varLectureSummary.payPrice
        if (varLectureSummary.priceDisplayType == 1) {
            up2.j(
                    varContext,
                    varBuilder,
                    varLectureSummary.floorPrice,
                    varLectureSummary.topPrice
            )
        } else {
            // payPrice goes in as both candidates, so varPrice2 < varPrice1 is false and the
            // prefix is always the plain "￥".
            this.appendPriceRange(
                    varContext,
                    varBuilder,
                    varPrice,
                    varPayPrice,
                    varLectureSummary.payPrice
            )
        }

        return varBuilder.l()
    }

    /**
     * contentType 0 binds the lecture summary and 39 binds the systematic course. For any other
     * type, the views keep what the previous bind set, apart from the thumbnail reset at the end.
     */
    private fun bindContent(varGoods: Goods, varContext: Context): CookHomeGoodsItemBinding {
        val varContentType: Int = varGoods.contentType
        if (varContentType != 0) {
            if (varContentType == 39) {
                val varContentSummary: Goods.SystematicCourse = varGoods.contentSummary
                val varBuilder = SpanUtils()
                varBuilder.b(R.drawable.cook_home_systematic_course_label)
                varBuilder.a(" " + varContentSummary.title)
                binding.o.setText(varBuilder.l())
                sg8.a
                        .b(varContentSummary.startSaleTime, varContentSummary.stopSaleTime)
                binding.c.setVisibility(
                        if (y18.b(varContentSummary.explanation)) 8 else 0
                )
                binding.c.setText(varContentSummary.explanation)
                val varImageBrief: Goods.ImageBrief? = varContentSummary.imageBrief
                val varImageItems: Array<Goods.ImageItem>? = varImageBrief?.imageItems
                // imageItems is set before the adapters change, so a page selection that fires
                // while they are swapped indexes the new array.
                this.imageItems = varImageItems
                this.thumbnailAdapter.e(varImageItems)
                binding.d.setAdapter(this.thumbnailAdapter)
                this.pagerAdapter.e(this.imageItems)
                binding.e.setAdapter(this.pagerAdapter)
                val varText: TextView = binding.j
                // The price text is built twice, giving binding.j and binding.g separate
                // CharSequence objects.
                varText.setText(this.buildCoursePrice(varContext, varContentSummary))
                binding.g.setText(this.buildCoursePrice(varContext, varContentSummary))
                updateSaleStatus(
                        varContentSummary.status,
                        varContentSummary.startSaleTime,
                        varContentSummary.stopSaleTime,
                        varContentSummary.salesLimit,
                        varContentSummary.sales
                )
            }
        } else {
            val varLectureSummary: Goods.LectureSummary = varGoods.lectureSummary
            binding.o.setText(varLectureSummary.title)
            binding.c.setVisibility(
                    if (y18.b(varLectureSummary.explanation)) 8 else 0
            )
            binding.c.setText(varLectureSummary.explanation)
            val varImageBrief2: Goods.ImageBrief? = varLectureSummary.imageBrief
            val varImageItems2: Array<Goods.ImageItem>? = varImageBrief2?.imageItems
            this.imageItems = varImageItems2
            this.thumbnailAdapter.e(varImageItems2)
            binding.d.setAdapter(this.thumbnailAdapter)
            this.pagerAdapter.e(this.imageItems)
            binding.e.setAdapter(this.pagerAdapter)
            // The lecture branch checks sale status before setting the price text, while the
            // course branch does it after. The result is the same, because updateSaleStatus
            // changes visibility, not binding.j's text.
            updateSaleStatus(
                    varLectureSummary.saleStatus,
                    varLectureSummary.startSaleTime,
                    varLectureSummary.stopSaleTime,
                    varLectureSummary.studentLimit,
                    varLectureSummary.studentCount
            )
            val varText2: TextView = binding.j
            varText2.setText(this.buildLecturePrice(varContext, varLectureSummary))
            binding.g.setText(this.buildLecturePrice(varContext, varLectureSummary))
        }

        // This is the same call onPageSelected makes, here with position 0, so the thumbnail state
        // starts at the first image after each bind.
        this.thumbnailAdapter.f(0)
        return binding
    }

    /**
     * A null value clears goods, so later clicks do nothing. The views still show the previous
     * bind.
     */
    fun setGoods(varValue: Goods?) {
        goods = varValue
        if (varValue != null) {
            val varContext: Context = itemView.getContext()
            this.bindContent(varValue, varContext)
        }
    }

    /**
     * Chooses which of binding.h, i, j and n are visible from the sale status, the current time
     * and the remaining quota.
     */
    private fun updateSaleStatus(
            varSaleStatus1: Int,
            varStartSaleTime: Long,
            varStopSaleTime: Long,
            varLimit: Int,
            varStudentCount: Int
    ) {
        var varSaleStatus: Int = varSaleStatus1
        val varNow: Long = System.currentTimeMillis()
        // Only a time strictly after the stop time counts as ended, and it overrides whatever
        // status was passed in.
        if (varNow > varStopSaleTime) {
            varSaleStatus = -1
        }

        if (varSaleStatus != -1) {
            // Status 0 means on sale. With a positive limit, binding.k shows the remaining places;
            // for example, limit 30 with 12 taken shows "18".
            if (varSaleStatus == 0) {
                binding.j.setVisibility(View.VISIBLE)
                binding.h.setVisibility(View.GONE)
                binding.n.setVisibility(View.GONE)
                if (varLimit > 0) {
                    binding.i.setVisibility(View.VISIBLE)
                    val varRemain: Int = varLimit - varStudentCount
                    if (varRemain > 0) {
                        binding.k.setText(varRemain.toString())
                    } else {
                        binding.h.setVisibility(View.GONE)
                        binding.i.setVisibility(View.GONE)
                        binding.n.setVisibility(View.VISIBLE)
                        binding.j.setVisibility(View.VISIBLE)
                        binding.n.setText("已售罄")
                    }
                } else {
                    // A limit of 0 or less means no quota, so binding.i is hidden.
                    binding.i.setVisibility(View.GONE)
                }
                return
            } else if (varSaleStatus != 1) {
                // Status 2 shows only binding.h, with the start date in binding.l formatted
                // "M月d日", for example "3月5日". Other statuses, such as 3, return here and leave
                // every view as it was.
                if (varSaleStatus == 2) {
                    binding.j.setVisibility(View.GONE)
                    binding.i.setVisibility(View.GONE)
                    binding.n.setVisibility(View.GONE)
                    binding.h.setVisibility(View.VISIBLE)
                    binding.l.setText(TimeUtils.formatTime(varStartSaleTime, "M月d日"))
                }
                return
            }
        }

        // Reached only for status 1 or -1. Status 1 keeps binding.j visible and shows "已售罄", while
        // -1 hides binding.j and shows "已停售".
        binding.h.setVisibility(View.GONE)
        binding.i.setVisibility(View.GONE)
        binding.n.setVisibility(View.VISIBLE)
        if (varSaleStatus == 1) {
            binding.j.setVisibility(View.VISIBLE)
            binding.n.setText("已售罄")
        } else {
            binding.j.setVisibility(View.GONE)
            binding.n.setText("已停售")
        }
    }
}
