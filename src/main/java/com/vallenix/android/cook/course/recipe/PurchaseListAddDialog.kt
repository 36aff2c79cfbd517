/*
 * Bottom dialog that lists a recipe's purchase items in three tabbed sections and lets the user
 * change the serving count and add the recipe to a purchase list. show() requests the detail for
 * the current count. Each response goes through bindDetail, which rebuilds the shared item list,
 * refreshes the adapter and updates the added state. A count change either re-submits the new
 * count, when the recipe is already added, or only fetches a fresh preview. The submitting flag
 * keeps a second submission from starting while one is in flight.
 */
package com.vallenix.android.cook.course.recipe

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.R
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.databinding.CookCoursePurchaseListAddDialogBinding
import com.vallenix.android.cook.course.purchase.PurchaseDetail
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.exception.ApiRspContentException
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding

import unnamed.AccountManager
import unnamed.BakeAppTracker
import unnamed.CookCourseApi
import unnamed.DimensionUtils
import unnamed.LoginManager
import unnamed.PurchaseMaterialAdapter
import unnamed.PurchaseSectionHeader
import unnamed.SpacingItemDecoration
import io.reactivex.ObservableSource

class PurchaseListAddDialog(
    context: Context,
    dialogManager: DialogManager,
    val recipeId: Long,
    val recipeName: String,
    val selectTab: Int,
) : BaseDialog(context, dialogManager, null) {

    @ViewBinding
    lateinit var binding: CookCoursePurchaseListAddDialogBinding

    lateinit var adapter: PurchaseMaterialAdapter
    /**
     * Section headers and their items in display order; bindDetail refills this list in place and
     * then notifies the adapter built from it.
     */
    private val items = mutableListOf<Any>()

    /**
     * Serving count from the latest detail; it starts at 0 until the first response is bound.
     */
    private var num = 0
    private var added = false
    private var submitting = false

    /**
     * Each header's index is recorded before its items are added. For example, 3 ingredients and 2
     * tools give tab positions 0, 4 and 7.
     */
    private fun bindDetail(detail: PurchaseDetail) {
        num = detail.num
        items.clear()

        //tabPositions
        val tabPositions = ArrayMap<Int, Int>()

        tabPositions[0] = items.size
        items.add(PurchaseSectionHeader("食材", detail.ingredientList, detail.num))
        items.addAll(detail.ingredientList)

        tabPositions[1] = items.size
        items.add(PurchaseSectionHeader("工具", detail.toolList))
        items.addAll(detail.toolList)

        tabPositions[2] = items.size
        items.add(PurchaseSectionHeader("设备", detail.equipmentList))
        items.addAll(detail.equipmentList)

        adapter.notifyDataSetChanged()
        binding.recyclerView.apply {
            // No decoration yet means this is the first bind, so tab linking, the initial tab
            // scroll and the add listener are set up only once.
            if (itemDecorationCount <= 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        0, 0, 0, 0, 0, DimensionUtils.dpToPxInt(60),
                    )
                )

                // Tab titles come from the header objects at the recorded positions.
                val tabs = tabPositions.values.map {
                    (this@PurchaseListAddDialog.items[it] as PurchaseSectionHeader).name
                }
                binding.tabLayout.setupWithRecyclerView(binding.recyclerView, tabs, tabPositions)
                // Selects the requested tab after a 100 ms delay, once the tab layout has been
                // linked to the list.
                binding.tabLayout.postDelayed({
                    scrollToTab(binding)
                }, 100)

                binding.add.setOnClickListener {
                    onAddClick(it)
                }
            }
            // Refreshed on every bind, so the label and the behaviour of onAddClick and
            // onCountChanged follow the server state.
            added = detail.isAdd()

            binding.addText.text = if (added) "已加入采购清单" else "加入采购清单"
        }
    }

    private fun requestDetail(num: Int) {
        CookCourseApi.createApi()
            .getPurchaseDetail(recipeId, num)
            .subscribe(object : BaseRspObserver<PurchaseDetail>() {
                override fun onFinish() {
                    // Hides the progress indicator from the dialog manager after the request ends.
                    dialogManager.dismissProgress()
                }

                override fun onSuccess(data: PurchaseDetail) {
                    bindDetail(data)
                }

                override fun onFailure(i: Int, e: Throwable?) {
                    super.onFailure(i, e)
                }
            })
    }


    private fun initViews() {
        binding.apply {
            tabLayout.setSmoothScroll(true)

            adapter = PurchaseMaterialAdapter(items) { num, increase ->
                onCountChanged(num, increase)
            }

            recyclerView.adapter = adapter

            root.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    /**
     * initViews creates the adapter, which bindDetail uses, so this must run before any response
     * is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.setWindowAnimations(R.style.BottomSheet_Popup)
        initViews()
    }

    private fun addToCart(num: Int) {
        val act = ActivityUtils.getActivityByContext(hostContext)
        // The login redirect only happens when the host is an FbActivity; for any other host the
        // request still goes ahead.
        if (!AccountManager.getInstance().isLogin() && act is FbActivity) {
            LoginManager.toLogin(act)
            return
        }

        if (submitting) {
            ToastUtils.showShort("正在执行操作，请等待～")
            return
        }

        // Cleared in both onSuccess and onFailure, so a failed request does not block later
        // attempts.
        submitting = true
        CookCourseApi.createApi()
            .upsertPurchase(recipeId, num)
            .flatMap {
                checkAddResult(num, it)
            }
            .subscribe(object : BaseRspObserver<PurchaseDetail>() {
                override fun onSuccess(data: PurchaseDetail) {
                    submitting = false
                    bindDetail(data)
                }

                override fun onFailure(i: Int, e: Throwable?) {
                    submitting = false
                    super.onFailure(i, e)
                }
            })
    }

    private fun checkAddResult(
        num: Int,
        it: BaseRsp<Boolean>
    ): ObservableSource<BaseRsp<PurchaseDetail>> {
        // Throwing inside flatMap sends a failed or false upsert result to onFailure instead of
        // fetching the detail.
        return if (!it.isSuccess || !it.data) {
            throw ApiRspContentException(it.code, it.message)
        } else {
            CookCourseApi.createApi().getPurchaseDetail(recipeId, num)
        }
    }

    private fun onAddClick(it: View) {
        if (added) {
            ToastUtils.showLong("已加入采购清单")
            return
        }
        // Tracked before addToCart, even if the user is then sent to log in.
        BakeAppTracker.trackAppClick(recipeName, "product", "add_to_shopping_cart")
        addToCart(num)
    }

    private fun scrollToTab(binding: CookCoursePurchaseListAddDialogBinding) {
        // Tab 0 is skipped because it is already the starting selection.
        if (selectTab != 0) {
            binding.tabLayout.getTabAt(selectTab)?.select()
        }
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun onCountChanged(num: Int, increase: Boolean) {
        // For example, a count of 1 with a decrease gives 0, which is refused with a toast.
        val input = num + if (increase) 1 else -1

        if (input <= 0) {
            ToastUtils.showShort("份数不能再少啦～")
            return
        }

        //如果已经添加到清单，直接修改，否则不提交，直接更新数据
        if (added) {
            addToCart(input)
        } else {
            requestDetail(input)
        }
    }

    override fun show() {
        // super.show() runs first so the views and adapter from onCreate exist before the response
        // is bound.
        super.show()
        requestDetail(num)
    }
}
