/*
 * Shows a lesson's material list as tabs over a pager, with an optional button that opens the gift
 * list, and keeps the header clear of the status bar. onCreate checks the routed type list, makes
 * the status bar transparent, posts refreshInsets, and builds the tabs and pager through
 * CookDeviceHelper. Each reported status bar height pushes the app bar, title bar and tip down.
 * TopBarBehavior follows the pager as it moves, shifting the tab strip between the header and the
 * title bar and recoloring the bars.
 */
package com.vallenix.android.cook.tixike.device

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.lesson.live.UserMaterialTypes
import com.vallenix.android.cook.lesson.live.device.CookDeviceHelper
import com.vallenix.android.cook.tixike.R
import com.vallenix.android.cook.tixike.databinding.CookTixikeDeviceActivityBinding
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ActivityUtils
import unnamed.DimensionUtils
import unnamed.Router
import unnamed.ViewUtils
import unnamed.WindowUtils

@Route("/cook/tixike/device/list")
class DeviceActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookTixikeDeviceActivityBinding

    @RequestParam
    private var giftMaterialId: Long = 0L // 礼物号 <= 0 时不显示礼物按钮

    /**
     * Required: onCreate closes the screen when this is null, and the list is passed to both
     * bindTab and the pager adapter.
     */
    @RequestParam
    private var userMaterialTypes: List<UserMaterialTypes>? = null

    fun onBackClick(ignore: View) {
        onBackPressed()
    }

    private fun onGiftClick(ignore: View) {
        // The id goes into the path, matching GiftActivity's route, which reads it back as a path
        // variable.
        Router.getInstance().open(this, "/cook/tixike/gift/list/${giftMaterialId}")
    }

    private fun onWindowInsetsChanged(binding: CookTixikeDeviceActivityBinding, titleBarHeight: Int) {
        WindowUtils.observeStatusBarHeight(window) { topInset ->
            applyInsetsToViews(binding, titleBarHeight, topInset)
        }
    }

    private fun applyInsetsToViews(binding: CookTixikeDeviceActivityBinding, titleBarHeight: Int, topInset: Int) {
        ViewUtils.setMarginTop(binding.appBar, topInset)
        ViewUtils.setMarginTop(binding.titleBarContainer, topInset)

        // The tip sits below the status bar, the title bar and a 24dp gap; with a 72px inset, a
        // 132px title bar and density 3, the margin is 72 + 132 + 72 = 276px.
        ViewUtils.setMarginTop(binding.deviceTip, topInset + titleBarHeight + DimensionUtils.dpToPxInt(24))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Insets are applied again because the title bar height is read from resources, which can
        // differ per configuration.
        refreshInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the type list no tabs can be built, so the screen shows a toast and finishes;
        // the return stops the rest of setup from running on a finishing activity.
        if (userMaterialTypes == null) {
            ToastUtils.showShort(R.string.illegal_call)
            finish()
            return
        }

        WindowUtils.setTransparentStatusBar(window)
        refreshInsets()

        binding.titleBarBack.setOnClickListener(this::onBackClick)
        binding.giftBtn.setOnClickListener(this::onGiftClick)

        ViewUtils.setVisible(binding.giftBtn, giftMaterialId > 0)


        // The null check above ensures the !! cannot throw here.
        userMaterialTypes!!.let {
            CookDeviceHelper.bindTab(binding.tabLayout, binding.viewPager, it) { 0 }
            val adapter = CookDeviceHelper.DeviceTabAdapter(this, it, true, {
                // The tip text is built from three spans, with the middle one drawn dark and bold.
                binding.deviceTipText.text =
                    SpanUtils.with(binding.deviceTipText)
                        .append("本清单中列举的是实操课阶段上课所需材料，请在")
                        .append("实操课开始前").setForegroundColor(0xFF212121.toInt()).setBold()
                        .append("提前准备好，避免课程因材料短缺无法进行哦")
                        .create()
            }, null)
            binding.viewPager.adapter = adapter
        }
    }

    /**
     * Posting defers the observer setup until the title bar container's queue runs; the result is
     * View.post's, true when the task was queued.
     */
    fun refreshInsets(): Boolean {
        val titleBarHeight = resources.getDimensionPixelSize(R.dimen.title_bar_h)
        return binding.titleBarContainer.post { onWindowInsetsChanged(binding, titleBarHeight) }
    }

    class TopBarBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            return R.id.view_pager == dependency.id
        }

        override fun onDependentViewChanged(
                parent: CoordinatorLayout,
                child: View,
                dependency: View
        ): Boolean {
            // A new binding is built from the parent on every call, so the views it looks up must
            // sit under this parent.
            val binding = CookTixikeDeviceActivityBinding.bind(parent)

            val activity = ActivityUtils.getActivity(parent)!!

            val titleBarHeight = DimensionUtils.dpToPxInt(44)
            val tabHeight = DimensionUtils.dpToPxInt(50)
            val tabLayoutHeight = DimensionUtils.dpToPxInt(32)

            val viewPagerTop = binding.viewPager.top
            val titleBarTop = binding.titleBarContainer.top
            var changedDispatchDrawWindow = false


            val tabLayoutContainer = binding.tabLayoutContainer
            val oldLp = tabLayoutContainer.layoutParams
            // Both values center the 32dp tab strip. In the 50dp slot above the pager the offset
            // is 9dp, so the strip top is viewPagerTop - 41dp. In the 44dp title bar the offset is
            // 6dp, giving titleBarTop + 6dp. The strip moves into the title bar once viewPagerTop
            // <= titleBarTop + 47dp.
            val tabLayoutContainerTop = viewPagerTop - tabHeight + (tabHeight - tabLayoutHeight) / 2
            val titleBarTabLayoutContainerTop = titleBarTop + (titleBarHeight - tabLayoutHeight) / 2
            if (tabLayoutContainerTop <= titleBarTabLayoutContainerTop) {
                (tabLayoutContainer.parent as ViewGroup).removeView(tabLayoutContainer)
                binding.titleBarContainer.addView(tabLayoutContainer, oldLp)
                binding.titleBarContainer.setBackgroundResource(R.color.cook_content_bg)
                binding.appBar.setBackgroundResource(R.color.cook_content_bg)
                // In the collapsed state the gift button shrinks to a 38dp icon with no label; the
                // else branch restores wrap-content width, the label and the 14dp icon margin.
                ViewUtils.setLayoutWidth(binding.giftBtn, DimensionUtils.dpToPxInt(38))
                binding.giftBtnText.visibility = View.GONE
                ViewUtils.setMarginRight(binding.giftBtnIcon, 0)

            } else {
                (tabLayoutContainer.parent as ViewGroup).removeView(tabLayoutContainer)
                binding.deviceTopBarBg.addView(tabLayoutContainer, oldLp)
                binding.titleBarContainer.setBackgroundResource(R.color.transparent)
                binding.appBar.setBackgroundResource(R.color.transparent)
                ViewUtils.setLayoutWidth(binding.giftBtn, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.giftBtnText.visibility = View.VISIBLE
                ViewUtils.setMarginRight(binding.giftBtnIcon, DimensionUtils.dpToPxInt(14))
            }

            // While the pager top is below the child's height, the child is shifted so its bottom
            // meets the pager top; with the pager top at 300 and the child bottom at 200,
            // translationY is 100.
            if (dependency.top > child.height) {
                child.translationY = (dependency.top - child.bottom).toFloat()

                changedDispatchDrawWindow = true
                WindowUtils.setStatusBarColor(activity.window, activity.resources.getColor(R.color.transparent))
            } else {
                child.translationY = 0F

                WindowUtils.setStatusBarColor(activity.window, activity.resources.getColor(R.color.cook_content_bg))
            }

            // Returns true only from the translating branch.
            return changedDispatchDrawWindow
        }
    }
}
