/*
 * Shows the material steps passed in as JSON as one pager tab per material, lets each tab report a
 * finished item count, and returns the edited steps to the caller as a fragment result when it
 * closes. onViewCreated injects the router params, keeps only the wanted steps, builds the tab
 * adapter and registers a back callback. Back first re-expands the app bar if the top bar is
 * collapsed, and only otherwise closes with the result. The two nested CoordinatorLayout behaviors
 * follow the view_pager's top edge to slide the top bar and its background and to switch the
 * status bar colour.
 */
package com.vallenix.android.cook.lesson.live.prepare

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Types
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.cook.lesson.live.MaterialSummarize
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.lesson.live.UserMaterialTypes
import com.vallenix.android.cook.lesson.live.databinding.CookDeviceActivityBinding
import com.vallenix.android.cook.lesson.live.device.CookDeviceHelper
import com.vallenix.android.cook.lesson.live.device.CookDeviceHelper.DeviceTabAdapter
import com.vallenix.android.json.JsonMapper
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import unnamed.ActivityUtils
import unnamed.DimensionUtils
import unnamed.FragmentPopper
import unnamed.JsonUtils
import unnamed.Router
import unnamed.WindowUtils

class CookDeviceFragment : BaseFragment() {

    /**
     * Pins the top bar above the pager until the gap between them falls to the status bar height,
     * then holds it under the status bar and fades in the back button. With statusBarHeight 60,
     * height 100 and pager top 130, the gap is 30, so translationY is 60 and alpha is 0.5.
     */
    class TopBarBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
        private var statusBarHeight: Int = 0
        private var titleBarBack: View? = null
        private val threshold = DimensionUtils.dpToPxInt(20)

        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean = R.id.view_pager == dependency.id

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            // Zero means the height has not been read yet, so it is fetched once, on the first
            // dependency change.
            if (statusBarHeight == 0) {
                statusBarHeight = BarUtils.getStatusBarHeight()
            }
            if (titleBarBack == null) {
                titleBarBack = child.findViewById(R.id.title_bar_back)
            }
            // Stays transparent while the pager top is more than statusBarHeight + height -
            // threshold. With 60, 100 and threshold 20 that is above 140.
            val expand = dependency.top + threshold - statusBarHeight - child.height > 0
            child.setBackgroundResource(if (expand) R.color.transparent else R.color.cook_content_bg)
            return if (dependency.top - child.height > statusBarHeight) {
                // child.bottom is the layout bottom and ignores translation, so this puts the
                // bar's drawn bottom on the pager's top edge.
                child.translationY = (dependency.top - child.bottom).toFloat()
                titleBarBack!!.visibility = View.GONE
                true
            } else {
                // alpha is 1 when dependency.top == child.height and drops to 0 as the gap reaches statusBarHeight
                child.translationY = statusBarHeight.toFloat()
                titleBarBack!!.apply {
                    alpha = 1 - (dependency.top - child.height) * 1.0f / statusBarHeight
                    visibility = View.VISIBLE
                }
                false
            }
        }
    }

    /**
     * Slides the background with the pager top and makes the status bar transparent while the
     * pager is below the background, or content-coloured once it reaches it. The activity is
     * looked up from the parent on first use.
     */
    class TopBarBgBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
        private var activity: Activity? = null

        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            return R.id.view_pager == dependency.id
        }

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            if (activity == null) {
                activity = ActivityUtils.getActivity(parent)
            }
            return if (dependency.top > child.height) {
                child.translationY = (dependency.top - child.bottom).toFloat()
                WindowUtils.setStatusBarColor(activity!!.window, activity!!.resources.getColor(R.color.transparent))
                true
            } else {
                child.translationY = 0.0f
                WindowUtils.setStatusBarColor(activity!!.window, activity!!.resources.getColor(R.color.cook_content_bg))
                false
            }
        }
    }

    @ViewBinding
    lateinit var binding: CookDeviceActivityBinding
    lateinit var adapter: DeviceTabAdapter

    /**
     * Initial tab position; it is also the value handed to bindTab through the lambda.
     */
    @RequestParam
    var index: Int = 0
        private set
    @RequestParam
    private var singlePage: Boolean = false
    @RequestParam
    private var stepsJson: String = ""

    /**
     * Holds only the kept steps; the adapter callback writes finish counts into them and
     * closeWithResult serializes them.
     */
    var steps = mutableListOf<SubStep>()
        private set

    /**
     * Enabled from creation; added with viewLifecycleOwner, so it is removed when the view is
     * destroyed.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.titleBarBack.visibility == View.VISIBLE) {
                resetScroll()
            } else {
                closeWithResult()
            }
        }
    }

    /**
     * getFragmentAt can return null, so scrollToTop only runs when the current page's fragment
     * exists.
     */
    fun resetScroll() {
        binding.appBar.setExpanded(true)
        val deviceFragment = adapter.getFragmentAt(binding.viewPager.currentItem)
        deviceFragment?.scrollToTop()
    }

    fun closeWithResult() {
        // Turned off first so that later back presses no longer reach this fragment while it is
        // being removed.
        backPressedCallback.isEnabled = false
        binding.viewPager.adapter = null
        activity?.supportFragmentManager?.let {
            val bundle = Bundle()
            // Throws if no Moshi instance is set up.
            val moshi = JsonUtils.getMoshiOrNull()!!
            val typeToken = object : TypeToken<MutableList<SubStep>>() {}
            // Rebuilds the Gson TypeToken's generic type in Moshi's form so the adapter knows the
            // element type is SubStep.
            val type: Type = if (typeToken.type is ParameterizedType) {
                val actualTypeArguments = (typeToken.type as ParameterizedType).actualTypeArguments
                Types.newParameterizedTypeWithOwner(typeToken.rawType.enclosingClass, typeToken.rawType, *actualTypeArguments)
            } else {
                typeToken.rawType
            }
            val adapter = moshi.adapter<MutableList<SubStep>>(type)
            val json = adapter.toJson(steps)
            bundle.putString("steps", json)
            // The caller reads the JSON under the "steps" key of the "cook.device" result.
            it.setFragmentResult("cook.device", bundle)
        }
        FragmentPopper.remove(this, R.anim.activity_out_top_down)
    }

    override fun onDestroy() {
        backPressedCallback.isEnabled = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (arguments ?: bundle)?.let { Router.getInstance().inject(it, this) }

        // Relies on stepsJson having been injected by the line above, so inject must run first.
        steps.addAll(JsonMapper.getDeserializer().fromJson<List<SubStep>>(stepsJson, object : TypeToken<List<SubStep>>() {}.type))
        steps.removeAll { step -> step.type != 10 }

        // Returns before adapter is assigned, so nothing else in this method runs for an empty
        // list.
        if (steps.size == 0) {
            ToastUtils.showShort("Illegal params")
            FragmentPopper.remove(this, R.anim.view_out_top_down)
            return
        }

        // One entry per step with a MaterialSummarize, in step order. Steps without one get no
        // tab.
        val userMaterialTypes = mutableListOf<UserMaterialTypes>()
        steps.forEach {
            if (it.summarize is MaterialSummarize) {
                val summarize = it.summarize as MaterialSummarize
                userMaterialTypes.add(UserMaterialTypes(summarize.userMaterialId, it.title))
            }
        }

        // The callback writes the count onto the first kept step whose summary has that material
        // id, so the result JSON carries it.
        adapter = DeviceTabAdapter(this, userMaterialTypes, false, null) { id, count ->
            steps.first { (it.summarize as? MaterialSummarize)?.userMaterialId == id }.let {
                (it.summarize as MaterialSummarize).finishMaterialItemCount = count
            }
        }
        binding.viewPager.adapter = adapter
        binding.titleBarBack.setOnClickListener { resetScroll() }
        // Routes through the dispatcher, so a tap on the app bar acts like hardware back via
        // backPressedCallback.
        binding.appBar.setOnClickListener { requireActivity().onBackPressed() }
        binding.viewPager.setOnClickListener { }

        // hardware back
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        CookDeviceHelper.bindTab(binding.tabLayout, binding.viewPager, userMaterialTypes) { index }
        // false jumps straight to the injected tab without a scroll animation.
        binding.viewPager.setCurrentItem(index, false)
    }

    companion object
}
