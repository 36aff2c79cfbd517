/*
 * Bottom dialog for choosing goods from a set and customer service options before buying. onCreate
 * wires the close handlers, then initRecycler fills title and sale info from the product and
 * builds the goods grid. After that, initViews sets up the buy button, the services list and panel
 * heights, and observes serviceLiveData. Any selection disables buy, records lastClickTime and
 * goes to the shared ServiceViewModel. The resulting serviceLiveData update refreshes the marked
 * goods and, no earlier than 200 ms after the tap, the price, which re-enables buy. show slides
 * the spec panel in; animateSpecs(false) slides it out and then dismisses.
 */
package com.vallenix.android.cook.pay.sale.service

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.business.salecenter.data.Customer
import com.vallenix.android.business.salecenter.data.Product
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.pay.R
import com.vallenix.android.cook.pay.databinding.CookPayKeSpecDialogBinding
import com.vallenix.android.ui.responsive.recyclerview.RespGridLayoutManager
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.atomic.AtomicLong
import unnamed.CustomerServiceAdapter
import unnamed.GoodsSetSelectItemHolder
import unnamed.PriceFormatter
import unnamed.SlideInterpolator
import unnamed.SpacingItemDecoration
import unnamed.ViewBindingAdapter
import unnamed.dp
import unnamed.dpToPxInt

/**
 * 售卖页-商品选择弹窗
 **/
class ServiceDialog(
    private val activity: FbActivity,
    dialogManager: DialogManager?,
    private val toBuy: (List<Customer.CustomerServiceOption>) -> Unit
) : BaseDialog(
    activity,
    dialogManager,
    object : BaseDialog.DialogListener {},
    R.style.Fb_Dialog
) {
    @ViewBinding
    lateinit var binding: CookPayKeSpecDialogBinding
    // Millisecond time of the latest goods or service tap, read by the serviceLiveData observer to
    // hold back price refreshes.
    private val lastClickTime = AtomicLong()

    private val viewModel = ViewModelProvider(activity).get(ServiceViewModel::class.java)

    // A goods tap disables buy until updatePrice runs for the new selection.
    private val goodsAdapter =
        ViewBindingAdapter { parent ->
            GoodsSetSelectItemHolder(parent) {
                lastClickTime.set(System.currentTimeMillis())
                binding.buy.isEnabled = false
                viewModel.selectGoods(it)
            }
        }

    // Same handling as goods taps; the lambda yields null as its result.
    private val serviceAdapter = CustomerServiceAdapter {
        lastClickTime.set(System.currentTimeMillis())
        binding.buy.isEnabled = false
        viewModel.onServiceChanged()
        null
    }

    // With entering true the panel goes from invisible to visible under a 300 ms bottom slide and
    // fade-in. With false it goes the other way, and the dialog is dismissed when the transition
    // ends.
    fun animateSpecs(entering: Boolean) {
        // The start state is set before beginDelayedTransition and the end state after, so
        // TransitionManager animates the change between them.
        binding.specContainer.visibility = if (entering) View.INVISIBLE else View.VISIBLE
        val transitionSet = TransitionSet()
        transitionSet.addTransition(Slide(Gravity.BOTTOM)
            .setDuration(300L)
            .setInterpolator(SlideInterpolator()))
            .addTransition(Fade(if (entering) Fade.IN else Fade.OUT)
                .setDuration(300L)
                .setInterpolator(SlideInterpolator()))
        if (!entering) transitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                // Skips dismissing if the activity was destroyed or the dialog already closed
                // during the animation.
                if (activity != null && !activity.isDestroyed && isShowing) {
                    super@ServiceDialog.dismiss()
                }
            }

            override fun onTransitionResume(transition: Transition) {}
        })

        TransitionManager.beginDelayedTransition(binding.container, transitionSet)
        binding.specContainer.visibility =
            if (entering) View.VISIBLE else View.INVISIBLE
    }

    // The price comes from the service state when present, otherwise from the product. Products
    // with priceDisplayType 1 show a range, e.g. floorPrice 99 and topPrice 199 go to
    // formatPriceRange. With neither, it returns early and buy stays disabled.
    fun updatePrice(): CookPayKeSpecDialogBinding {
        val cus = viewModel.serviceLiveData.value
        serviceAdapter.setServices(cus?.customerServices)
        binding.price.text = cus?.run {
            PriceFormatter.formatPrice(price, payPrice)
        } ?: run {
            val info = viewModel.productLiveData.value ?: return binding
            if (info.priceDisplayType == 1) {
                PriceFormatter.formatPriceRange(info.floorPrice, info.topPrice)
            } else PriceFormatter.formatPrice(info.price, info.payPrice)
        }
        // Buy is enabled only after a price has been written.
        binding.buy.isEnabled = true
        return binding
    }

    fun updateProduct(product: Product): CookPayKeSpecDialogBinding {
        binding.title.text = product.title
        binding.saleInfo.text = PriceFormatter.formatSaleInfo(
            product.status,
            product.salesLimit,
            product.sales,
            System.currentTimeMillis(),
            product.startSaleTime,
            product.stopSaleTime,
            7,
            "\n",
        )
        // Text containing "人购买" hides the line; any other text shows it.
        if (binding.saleInfo.text.contains("人购买")) {
            binding.saleInfo.visibility = View.GONE
        } else {
            binding.saleInfo.visibility = View.VISIBLE
        }
        return binding
    }

    fun initRecycler() {
        // Bound to the activity's lifecycle, not the dialog's, so updates keep arriving after
        // dismiss while the activity lives.
        viewModel.productLiveData.observe(activity) {
            updateProduct(it)
        }

        binding.specs.apply {
            // Without a goods set the grid gets no decoration, layout manager or adapter; the
            // product observer above is still registered.
            if (viewModel.goodsSet() == null) return@apply
            addItemDecoration(
                SpacingItemDecoration(
                    15.dpToPxInt(),
                    15.dpToPxInt(),
                    15.dpToPxInt(),
                    20.dpToPxInt(),
                    15.dpToPxInt(),
                    30.dpToPxInt(),
                )
            )
            layoutManager = RespGridLayoutManager(context, R.integer.cook_pay_goods_set_select_span)
            goodsAdapter.data = viewModel.goodsList()
            adapter = goodsAdapter
        }

    }

    fun initViews(): CookPayKeSpecDialogBinding {
        binding.buy.setOnClickListener {
            dismiss()
            // dismiss runs before toBuy. The options are built from serviceLiveData's value at tap
            // time, which may be null.
            toBuy(Customer.mergeServiceOptions(viewModel.serviceLiveData.value))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Disabled until the first updatePrice.
        binding.buy.isEnabled = false

        binding.services.apply {
            addItemDecoration(
                SpacingItemDecoration(
                    30.dpToPxInt(),
                    0,
                    15.dpToPxInt(),
                    0,
                    15.dpToPxInt(),
                    15.dpToPxInt(),
                )
            )
            adapter = serviceAdapter
        }

        // Heights follow screen height: on a 2000 px screen specs gets 2000*1/4 = 500 and services
        // 2000/4*3 = 1500 minus 150 dp.
        val set = ConstraintSet()
        set.clone(binding.specContainer)
        set.constrainHeight(
            R.id.specs,
            ScreenUtils.getScreenHeight() * 1 / 4
        )
        set.constrainHeight(
            R.id.services,
            ScreenUtils.getScreenHeight() / 4 * 3 - 150f.dp
        )
        set.applyTo(binding.specContainer)

        // A tap 80 ms ago posts the refresh with delay lastClickTime + 200 - now = 120 ms; a tap
        // 250 ms ago refreshes at once.
        viewModel.serviceLiveData.observe(activity) {
            goodsAdapter.setSelected(viewModel.selectedGoods())
            // Let a price refresh wait until at least 200 ms have passed since the last selection
            if (System.currentTimeMillis() - lastClickTime.get() > 200) {
                updatePrice()
            } else binding.buy.postDelayed({
                updatePrice()
            }, lastClickTime.get() + 200 - System.currentTimeMillis())
        }
        return binding
    }

    // Animates only once binding is set; posting defers the slide-in to a later pass of the main
    // thread queue.
    override fun show() {
        super.show()
        if (::binding.isInitialized) {
            binding.specContainer.post {
                animateSpecs(entering = true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.close.setOnClickListener { dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Calls dismiss directly, so closing here skips the animateSpecs(false) exit.
        binding.root.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecycler()
        initViews()
    }

    companion object

}
