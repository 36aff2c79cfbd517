/*
 * Shows a product sale landing page and runs its purchase flow. onCreate makes the status bar
 * transparent, observes ServiceViewModel.productLiveData and then calls load; each emission
 * rebinds the title bar, share button, description list and price and buy button. The buy button
 * either opens the bought lecture or calls pay. pay checks login and buyability, optionally opens
 * a service selection dialog, and starts the pay page for a result. After a successful payment,
 * afterPay either shows one assistant or activity dialog chosen from two zipped requests, or
 * checks whether the user profile is filled.
 */
package com.vallenix.android.cook.pay.sale

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.advert.assistant.AssistantLink
import com.vallenix.android.business.salecenter.SaleCenterStatisticsUtil
import com.vallenix.android.business.salecenter.SaleCentersPayViewModel
import com.vallenix.android.business.salecenter.data.ContentDescription
import com.vallenix.android.business.salecenter.data.Customer
import com.vallenix.android.business.salecenter.data.Product
import com.vallenix.android.business.salecenter.data.ProductDescription
import com.vallenix.android.business.salecenter.data.SalesViewDescription
import com.vallenix.android.business.sales_view.SalesElement
import com.vallenix.android.business.sales_view.group.SalesGroupView
import com.vallenix.android.cook.pay.R
import com.vallenix.android.cook.pay.api.CookProduct
import com.vallenix.android.cook.pay.api.FissionActivity
import com.vallenix.android.cook.pay.api.LectureActivity
import com.vallenix.android.cook.pay.databinding.CookPaySalesCenterActivityBinding
import com.vallenix.android.cook.pay.sale.service.ServiceDialog
import com.vallenix.android.cook.pay.sale.service.ServiceViewModel
import com.vallenix.android.home.home.goods.UserLecture
import com.vallenix.android.ke.utils.ActivityUtil
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.exception.ApiRspContentException
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.AddAssistantTeacherDialog
import unnamed.AssistantApis
import unnamed.BakeAppTracker
import unnamed.CookPayResultDialog
import unnamed.DimensionUtils
import unnamed.FissionActivityDialog
import unnamed.H5UrlUtils
import unnamed.LoginManager
import unnamed.PayApiProvider
import unnamed.Router
import unnamed.RouteRequest
import unnamed.SalesElementsRenderer
import unnamed.PriceFormatter
import unnamed.SalesViewListener
import unnamed.ShareUtils
import unnamed.TitleBarScrollUtils
import unnamed.AccountManager
import unnamed.LifeSkillApi2
import unnamed.ViewTintUtils
import unnamed.WindowUtils
import unnamed.goodsTitle
import unnamed.initAnimator
import io.reactivex.Observable
import androidx.lifecycle.ViewModelProvider

/**
 * 售卖落地页
 */
@Route("/lecture/sale/detail")
class CookSaleCenterActivity : BaseActivity() {
    /**
     * Assigned in onCreate before load is called. Every bind, pay and post-pay method reads it, so
     * touching it earlier throws for an uninitialized lateinit.
     */
    lateinit var viewModel: ServiceViewModel

    @ViewBinding
    lateinit var binding: CookPaySalesCenterActivityBinding

    /**
     * The route parameters below keep their initial zeros if nothing sets them. All three are
     * passed unchanged to viewModel.load, and the first two also go to the exposure tracking call.
     */
    @RequestParam
    private var contentType = 0

    @RequestParam
    private var contentId = 0L

    @RequestParam
    private var selectIndex = 0

    override fun getPageId(): String {
        return "lecture.guidcenter"
    }

    /**
     * Receives the status bar height from onCreate so the title bar sits below a transparent
     * status bar. Only FrameLayout params get the margin; other params are set back unchanged.
     */
    private fun applyTopMargin(topMargin: Int) {
        val layoutParams = binding.titleBar.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.topMargin = topMargin
        }
        binding.titleBar.layoutParams = layoutParams
    }

    /**
     * The title bar switches to solid only after the list has scrolled past 150dp in pixels. At
     * density 3 the threshold is 450px: scrollY 450 keeps the transparent style, and 451 tints
     * tintable views with 0x26000000 and sets the light status bar flag. Otherwise the views are
     * tinted with -0x1, which is opaque white.
     */
    private fun updateTitleBarStyle(titleBar: TitleBar, window: Window, scrollY: Int) {
        val thr = DimensionUtils.dpToPxFloat(150f)
        val isSolidState = scrollY > thr

        TitleBarScrollUtils.tintTitleBar(titleBar, if (isSolidState) 0x26000000 else -0x1) {
            ViewTintUtils.isTintable(it)
        }

        if (isSolidState) {
            WindowUtils.setLightStatusBar(window, true)
        } else {
            WindowUtils.setLightStatusBar(window, false)
        }
    }

    /**
     * The status bar is made transparent before its height is observed, and the product observer
     * is attached before load. Because every emission goes through bindProduct, the refresh after
     * a payment redraws the whole page.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        WindowUtils.setTransparentStatusBar(window)
        WindowUtils.observeStatusBarHeight(window) {
            applyTopMargin(it)
        }
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)

        viewModel.productLiveData.observe(this) {
            bindProduct(it)
        }
        viewModel.load(contentType, contentId, selectIndex)

        SaleCentersPayViewModel.register(this)

        // 商品详情页面曝光
        SaleCenterStatisticsUtil.trackPageExposure(this,contentType,contentId)
    }

    /**
     * Builds the H5 page URL from the productId and contentType and opens it through the /browser
     * route. It is reached only from the positive button of the profile prompt after a purchase.
     */
    private fun openProductUrl(productInfo: Product) {
        val url = H5UrlUtils.buildUrl(
            "bake",
            productInfo.productId,
            productInfo.contentType,
            2
        )
        val request = RouteRequest.PageRouteBuilder()
            .uri("/browser").param("url", url)
            .build()

        Router.getInstance().open(getActivity(), request)
    }

    /**
     * The checks run in order and each stops the flow. A tourist account counts as logged out and
     * is sent to login. A product that cannot be bought shows its canBuyHint, or a fixed message
     * when the hint is empty.
     */
    private fun pay(productInfo: Product) {
        if (!AccountManager.getInstance().isLogin() || LoginManager.getInstance().isTourist()) {
            LoginManager.toLogin(this)
            return
        }
        if (!productInfo.isCanBuy) {
            ToastUtils.showShort(
                if (TextUtils.isEmpty(productInfo.canBuyHint))
                    "暂时不能购买此商品"
                else
                    productInfo.canBuyHint
            )
            return
        }
        // The service dialog is used when goods or a service value exists. Its callback pays with
        // the latest productLiveData value and falls back to the product this click was bound
        // with. Without either, the product is paid directly with no service options.
        if (viewModel.goods != null || viewModel.serviceLiveData.value != null) {
            val serviceDialog = ServiceDialog(this, getDialogManager()) { selectedServers ->
                // 选择了部分服务
                payProduct(viewModel.productLiveData.value ?: productInfo, selectedServers)
            }
            serviceDialog.show()
        } else {
            payProduct(productInfo)
        }
    }

    /**
     * The title bar and share button are bound before the description. productDescription takes
     * precedence over contentDescription, and the page view is tracked with this single productId.
     */
    private fun bindProduct(product: CookProduct) {
        bindTitleBar()
        bindShareButton(product)
        bindDescription(product.productDescription ?: product.contentDescription)
        bindPriceAndButton(product)

        BakeAppTracker.trackPageView(
            product.title,
            "product_detail",
            longArrayOf(product.productId)
        )
    }

    /**
     * Opened only from the title click listener that bindTitleBar installs when a goods set list
     * exists.
     */
    private fun showGoodsSetSelector() {
        GoodsSetSelectDialog(this, dialogManager).show()
    }

    /**
     * The scroll observer drives updateTitleBarStyle with the list's scroll position. The renderer
     * receives a listener whose callbacks do nothing, so element clicks and shows trigger no
     * action here.
     */
    private fun bindContentDescription(desc: ContentDescription) = binding.content.apply {
        val titleBar = binding.titleBar
        val window = getActivity().window
        TitleBarScrollUtils.observeScrollY(getActivity(), recyclerView) { scrollY ->
            updateTitleBarStyle(titleBar, window, scrollY.toInt())
        }
        recyclerView.initAnimator()

        SalesElementsRenderer.render(recyclerView, desc.elements, object : SalesViewListener {
            override fun onElementClick(element: SalesElement) {}

            override fun onElementItemClick(element: SalesElement, index: Int, pos: Int) {
            }

            override fun onElementLongClick(element: SalesElement) {}

            override fun onElementShow(element: SalesElement) {}
        })
    }

    /**
     * Does nothing when viewModel.goods is null. When a goods set list is present, the title
     * becomes a padded, tappable selector that shows an indicator drawable on its right.
     */
    private fun bindTitleBar() = binding.apply {
        viewModel.goods?.apply {
            titleBar.setTitle(goodsTitle)
            if (!viewModel.goodsSetList.isNullOrEmpty()) {
                val view = titleBar.titleView
                view.setBackgroundResource(R.drawable.cook_pay_cook_set_title_bg)
                view.setPadding(DimensionUtils.dpToPxInt(20), DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(20), DimensionUtils.dpToPxInt(8))

                val drawable = view.resources.getDrawable(R.drawable.cook_pay_goods_set_indicator, null)
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                view.setCompoundDrawables(null, null, drawable, null)
                view.compoundDrawablePadding = DimensionUtils.dpToPxInt(7)
                titleBar.setListener(object : TitleBar.TitleBarListener {
                    override fun onTitleClick() {
                        showGoodsSetSelector()
                    }
                }
                )
            }
        }
    }

    /**
     * Rewrites the module list in place before it is bound, so the changed type and hasDetail
     * values stay on the product object.
     */
    private fun bindProductDescription(
        productDescription: ProductDescription
    ) = binding.content.apply {
        // Every type-50 group before the first type-30 group becomes type 40. The first type-30
        // group loses its detail and the loop stops there. For example, types [50, 30, 50] become
        // [40, 30 without detail, 50].
        for (saleElementGroup in productDescription.modules.orEmpty()) {
            if (saleElementGroup.type == 50) {
                saleElementGroup.type = 40
            }
            if (saleElementGroup.type == 30) {
                saleElementGroup.hasDetail = false
                break
            }
        }
        recyclerView.initAnimator()
        SalesGroupView.bind(
            this@CookSaleCenterActivity,
            recyclerView,
            showMoreView,
            "bake",
            productDescription, object : SalesViewListener {
                override fun onContentShow() {}

                override fun onElementClick(element: SalesElement) {}

                override fun onElementDetailClick(element: SalesElement) {}
                override fun onMoreClick() {
                }

                override fun onElementShow(element: SalesElement) {
                }

                override fun onElementLongClick(element: SalesElement) {
                }

                override fun onElementItemClick(
                    element: SalesElement,
                    index: Int,
                    pos: Int
                ) {

                }
            })
    }

    /**
     * A null description or any other subtype binds nothing, which leaves the list empty.
     */
    private fun bindDescription(description: SalesViewDescription?) = when (description) {
        is ProductDescription -> {
            bindProductDescription(description)
        }

        is ContentDescription -> {
            bindContentDescription(description)
        }

        else -> {

        }
    }

    /**
     * The picture is fetched only when the share button is clicked. It comes from the product head
     * summary, or else from the first content element.
     */
    private fun bindShareButton(product: Product) = binding.apply {
        titleBar.rightImageView.setOnClickListener { view ->
            val glide = Glide.with(root).asBitmap()
            val pictureUrl = when {
                product.productDescription != null -> {
                    product.productDescription.headSummary.pictureUrl
                }
                product.contentDescription != null -> {
                    product.contentDescription.elements.firstOrNull()?.pictureUrl
                }
                else -> null
            }
            // Glide loads the image into a 400x400 target. Sharing happens only in
            // onResourceReady, so if no image loads, nothing is shared and no click is tracked.
            glide
                .load(pictureUrl)
                .into(object : CustomTarget<Bitmap>(400, 400) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The mini program path takes contentId and contentType from the view
                        // model, not from the product. The fixed prefix is "bake".
                        val path = "/ke/pages/content-detail/content-detail" + "?contentId=${viewModel.contentId}" + "&contentType=${viewModel.contentType}"+"&prefix=bake"
                        ShareUtils.shareMiniProgram(
                            "https://spa.example/app/",
                            "YOUR_MINI_PROGRAM_ID",
                            path,
                            "给你推荐这节烘焙好课，一起来创造美味吧",
                            product.title,
                            resource
                        )
                        BakeAppTracker.trackAppClick(product.title, "product_detail", "share")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * A priceDisplayType of 1 shows a floor-to-top price range; any other value shows the price
     * together with the pay price. The slogan tip is hidden when the slogan is null or empty.
     */
    private fun bindPriceAndButton(info: CookProduct) = binding.content.apply {
        priceTv.text = if (info.priceDisplayType == 1) {
            PriceFormatter.formatPriceRange(info.floorPrice, info.topPrice)
        } else {
            PriceFormatter.formatPrice(info.price, info.payPrice)
        }

        if (info.promotionSlogan.isNullOrEmpty()) {
            vipPriceTip.visibility = View.GONE
        } else {
            vipPriceTip.visibility = View.VISIBLE
            vipPriceTip.text = info.promotionSlogan
        }

        saleInfo.text = PriceFormatter.formatSaleInfo(
            info.status,
            info.salesLimit,
            info.sales,
            System.currentTimeMillis(),
            info.startSaleTime,
            info.stopSaleTime,
            7,
            "\n"
        )
        // Sale info text that contains the purchase-count phrase "人购买" is hidden. Any other text,
        // such as a sale-time notice, stays visible.
        if (saleInfo.text.contains("人购买")) {
            saleInfo.visibility = View.GONE
        } else {
            saleInfo.visibility = View.VISIBLE
        }

        binding.content.apply {
            // Buyers get an always-enabled button that opens the lecture. For others, getBuyState
            // returns a pair: the second value is the label, and the button is enabled only when
            // the first value converts to 0. A null first value leaves it disabled, so the pay
            // listener gets no clicks.
            if (info.isHasBuy) {
                buyButton.text = "查看课程"
                buyButton.isEnabled = true
                buyButton.setOnClickListener {
                    openLectureDetail()
                }
            } else {
                val res = PriceFormatter.getBuyState(
                    info.salesLimit,
                    info.sales,
                    info.startSaleTime,
                    info.stopSaleTime
                )
                buyButton.text = res.second
                buyButton.isEnabled = res.first?.toInt() == 0
                buyButton.setOnClickListener {
                    pay(info)
                }
            }
        }
    }

    /**
     * hasBuy is false only when the pay page returns a result other than OK or cancel. All
     * post-payment paths pass true.
     */
    private fun showPayResultDialog(hasBuy: Boolean) {
        CookPayResultDialog(
            this,
            dialogManager,
            hasBuy
        ).show()
    }

    /**
     * Fetches the user's lecture for this content and routes by contentType. Type 39 opens the
     * tixike detail route with the user lecture id and lecture id, and every other type goes to
     * ActivityUtil.openLecture.
     */
    private fun openLectureDetail() {
        LifeSkillApi2.api
            .getLectureDetail(
                viewModel.contentType,
                viewModel.contentId
            )
            .subscribe(object : BaseRspObserver<UserLecture>(this) {
                override fun onSuccess(data: UserLecture) {
                    if (viewModel.contentType == 39) {
                        Router.getInstance()
                            .open(
                                this@CookSaleCenterActivity,
                                "/cook/tixike/detail/${data.userLectureId}?lectureId=${data.lecture.id}"
                            )
                    } else {
                        ActivityUtil.openLecture(
                            this@CookSaleCenterActivity,
                            "bake",
                            data.lecture
                        )
                    }
                }
            })
    }

    /**
     * Opens the pay page for a result with request code 1129, passing the product, the tracking
     * source and the chosen service options, which may be null.
     */
    private fun payProduct(
        productInfo: Product,
        serviceOptions: List<Customer.CustomerServiceOption>? = null
    ) {
        val act = this

        getActivityResultHelper().startForResult(
            this, RouteRequest.PageRouteBuilder()
                .uri("/sale/center/pay")
                .param("productInfo", productInfo)
                .param("source", SaleCenterStatisticsUtil.getSource(getActivity()))
                .param("serviceOptions", serviceOptions)
                .requestCode(1129)
                .build()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On success, the product is reloaded so the rebind switches the button to viewing
                // the course. OK is passed back to this page's caller, and then the post-payment
                // flow runs.
                viewModel.refresh()
                setResult(Activity.RESULT_OK)
                act.afterPay(productInfo)
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                // Any other result code is forwarded as is, and the result dialog is shown as not
                // bought.
                setResult(result.resultCode)
                showPayResultDialog(false)
            }
        }
    }

    /**
     * Products that redirect to an instructor after payment get the assistant or activity dialog;
     * all others go through the profile check.
     */
    private fun afterPay(product: Product) {
        if (product.hasRedirectInstructorAfterPaid()) {
            redirectInstructor(product)
        } else {
            // 显示完善个人信息弹窗
            checkNeedFileUserProfile(product)
        }
    }

    /**
     * Asks whether the user profile is filled for this content. True shows the purchase result
     * dialog. False shows a non-cancelable prompt whose positive button opens the product H5 page.
     */
    private fun checkNeedFileUserProfile(product: Product) {
        PayApiProvider.get()
            .checkUserProfileFilled("bake", viewModel.contentId, viewModel.contentType, 2, null)
            .subscribe(object : BaseRspObserver<Boolean>(this) {
                override fun onSuccess(data: Boolean) {
                    if (data) {
                        showPayResultDialog(true)
                        return
                    }
                    // 缺少个人信息, 弹窗填写
                        AlertDialog.Builder(getActivity())
                        .dialogManager(getDialogManager())
                        .message("购买成功，请完善个人信息，以方便示例学堂为你提供更加个性化服务")
                        .cancelable(false)
                        .negativeButton("查看课程")
                        .positiveButton("立即填写")
                        .listener(object : AlertDialog.Listener {
                            override fun onPositiveClick() {
                                openProductUrl(product)
                            }
                        })
                        .build().show()
                }
            })
    }

    private fun redirectInstructor(product: Product) {
        // zip waits for both responses before deciding. A failed assistant response raises an
        // error even when the activity response succeeded. A visible assistant with a non-empty
        // link wins, and then the activity response is not checked.
        Observable.zip(
            AssistantApis.instance()
                .getAssistantLink(
                    50,
                    product.courseId,
                    viewModel.contentType,
                    viewModel.contentId
                ),
            LifeSkillApi2.api.getLectureActivity(
                viewModel.contentType,
                viewModel.contentId
            )
        ) { assistantRsp: BaseRsp<AssistantLink>, activityRsp: BaseRsp<LectureActivity> ->
            if (!assistantRsp.isSuccess) {
                throw ApiRspContentException(assistantRsp.code, assistantRsp.message)
            }
            if (assistantRsp.getData().getShow() && !assistantRsp.getData().getLink().isNullOrEmpty()) {
                return@zip assistantRsp.getData()
            }
            // This is reached only when no assistant link applies. A failed activity response
            // raises an error, and a null activity throws at the !! operator; both errors end in
            // onFailure.
            if (!activityRsp.isSuccess) {
                throw ApiRspContentException(activityRsp.code, activityRsp.message)
            }
            activityRsp.data.activity!!
        }
            .subscribe(object : BaseObserver<Any>(this) {
                // Returns early if the page was destroyed while the requests were running.
                // Otherwise the result type picks the dialog: an assistant link, a fission
                // activity, or the plain result dialog for any other value.
                override fun onSuccess(data: Any) {
                    if (isActivityDestroyed()) {
                        return
                    }
                    if (data is AssistantLink) {
                        val data = data as AssistantLink
                        AddAssistantTeacherDialog(
                            this@CookSaleCenterActivity,
                            dialogManager,
                            data.getLink()!!
                        ).show()
                    } else if (data is FissionActivity) {
                        FissionActivityDialog(this@CookSaleCenterActivity, dialogManager, data as FissionActivity).show()
                    } else {
                        showPayResultDialog(true)
                    }
                }

                // The payment has already succeeded at this point, so a failed request still shows
                // the bought result dialog after the default failure handling.
                override fun onFailure(code: Int, throwable: Throwable?) {
                    super.onFailure(code, throwable)
                    showPayResultDialog(true)
                }
            })
    }

    companion object
}
