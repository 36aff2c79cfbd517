/*
 * Shows a recipe's steps as a vertical pager of step videos, with a sliding description panel and
 * an overlay step list grouped by part tabs. onCreate checks the routed recipeId and asks
 * CookFollowViewModel to load the recipe. When partsLiveData delivers the parts, setupPager builds
 * the pager and its touch handling, and setupPartTabs builds the overlay list. Each page selection
 * calls showStep and switchPlayingHolder, which pauses the previous video holder and starts the
 * one now on screen. Holders are found through the pager's inner RecyclerView, captured once in
 * setupPager, so holder lookups yield null until then.
 */
package com.vallenix.android.cook.course.follow

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.databinding.CookCourseFollowActivityBinding
import com.vallenix.android.cook.course.follow.adapter.configStepTabStyle
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import kotlin.math.abs
import unnamed.AnimatorHelper
import unnamed.ColorScheme
import unnamed.DimensionUtils
import unnamed.FollowPagerAdapter
import unnamed.FollowStepAdapter
import unnamed.FollowVideoHolder
import unnamed.WindowUtils

@Route("/cook/follow")
class CookFollowActivity : BaseActivity() {
    /**
     * 25dp in pixels, the base for the height of the description panel that stays visible when it
     * is collapsed.
     */
    private val baseOffset = DimensionUtils.dpToPxFloat(25f)

    /**
     * The visible height of the collapsed description panel. It starts at baseOffset and
     * setupPager recomputes it from the screen shape.
     */
    private var offsetHeight = baseOffset

    // width / height ratio is at least 9:16
    private var isCompactRatio = false

    @ViewBinding
    private lateinit var binding: CookCourseFollowActivityBinding

    /**
     * Filled from the route request; -1 means it was not supplied, and onCreate then finishes at
     * once.
     */
    @RequestParam
    private var recipeId: Long = -1

    private lateinit var viewModel: CookFollowViewModel

    private lateinit var recyclerView: RecyclerView

    private var initialVisible: Boolean = true

    /**
     * The holder whose video switchPlayingHolder last started, kept so the next page change can
     * pause it. It may be null or a holder that is not a video holder.
     */
    private var playingHolder: RecyclerView.ViewHolder? = null

    /**
     * Delayed GONE runnables from the last hide of the step panel. They are cancelled before every
     * show or hide, so reopening within 150 ms is not undone by an older hide.
     */
    private val pendingHides = ArrayList<Runnable>()

    /**
     * Acts only when the panel's content is taller than offsetHeight. Example: descSize 400px and
     * offsetHeight 100px; at translationY 0 the panel moves down to 300, leaving 100px visible,
     * and from 300 it returns to 0.
     */
    private fun togglePanel() {
        val descContainer = binding.descContainer
        val descSize = descContainer.measuredHeight
        if (descSize > offsetHeight) {
            findCurrentHolder()?.animateExpand()

            // A positive translation means the panel is collapsed, so this toggle expands it.
            val show = descContainer.translationY > 0
            descContainer.translationY =
                if (show) {
                    0f
                } else {
                    (descSize - offsetHeight).toFloat()
                }
        }
    }

    /**
     * Null before setupPager has captured the inner RecyclerView, when the current page is not
     * laid out, or when its holder is not a FollowVideoHolder.
     */
    fun findCurrentHolder() =
        (if (this::recyclerView.isInitialized) {
            recyclerView.findViewHolderForLayoutPosition(binding.viewPager.currentItem)
        } else {
            null
        })
            as? FollowVideoHolder

    private fun initView() {
        WindowUtils.setTransparentStatusBar(window)

        binding.titleBarBack.setOnClickListener {
            onBackPressed()
        }
        binding.titleBarMenu.setOnClickListener {
            setStepPanelVisible(visible = true)
        }
        binding.stepClose.setOnClickListener {
            setStepPanelVisible(visible = false)
        }
        binding.viewPager.offscreenPageLimit = 1
    }

    override fun onBackPressed() {
        // A visible panel background means the step overlay is open, so Back closes the overlay
        // instead of leaving the screen.
        if (binding.stepBg.visibility == View.VISIBLE) {
            setStepPanelVisible(visible = false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a recipe id nothing can be loaded, so the screen shows a short toast and
        // finishes before any view setup.
        if (recipeId == -1L) {
            ToastUtils.showShort("参数错误")
            finish()
            return
        }
        initView()
        // The factory passes recipeId into the ViewModel; a ViewModel kept from before a
        // configuration change is returned as it is.
        viewModel =
            ViewModelProvider(
                    this,
                    CookFollowViewModel.ViewModelFactory(recipeId)
                )
                .get(CookFollowViewModel::class.java)
        // The observer is registered before loading starts; each delivery rebuilds the pager and
        // the tabs.
        viewModel.partsLiveData.observe(this) { onPartsLoaded(it) }
        // The callback shows the progress dialog when called with true and dismisses it when
        // called with false.
        viewModel.loadRecipe(this) { show, msg ->
            if (show) {
                dialogManager.showProgress(this, msg)
            } else {
                dialogManager.dismissProgress()
            }
        }
    }

    private fun onPartsLoaded(parts: List<FollowPart>) {
        setupPager()
        setupPartTabs(parts)
    }

    private fun setupPager() {
        binding.root.let {
            // Uses the root's measured size, so layout must have run before the parts arrive.
            // Example: a 1080x2400 root gives 0.45, below 0.5625, so the screen is not compact and
            // offsetHeight = baseOffset + 2400 - 1920 = baseOffset + 480.
            isCompactRatio = it.measuredWidth * 1.0 / it.measuredHeight >= (9.0f / 16.0f)
            // plus the height left below a 9:16 video
            offsetHeight = baseOffset + if (isCompactRatio) 0 else it.measuredHeight - it.measuredWidth * 16 / 9
        }
        binding.viewPager.let {
            it.orientation = ViewPager2.ORIENTATION_VERTICAL
            it.offscreenPageLimit = 1
            // The adapter gets only the steps list, without title rows, so pager positions are
            // indexes into viewModel.steps.
            it.adapter = FollowPagerAdapter(viewModel.steps, isCompactRatio, offsetHeight)
            if (isCompactRatio) {
                binding.stepVideoLoc.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = null
                }
            }
        }
        binding.descContainer.let {
            val gestureDetector =
                GestureDetector(
                    it.context,
                    object : GestureDetector.SimpleOnGestureListener() {

                        private val threshold = DimensionUtils.dpToPxFloat(25f)

                        override fun onFling(
                            e1: MotionEvent,
                            e2: MotionEvent,
                            velocityX: Float,
                            velocityY: Float
                        ): Boolean {
                            // A positive moveY means the finger moved up. For a mostly vertical
                            // fling, an upward move longer than threshold opens the step panel,
                            // and any other vertical fling toggles the description panel.
                            // Horizontal flings are consumed with no action.
                            val moveX = e1.x - e2.x
                            val moveY = e1.y - e2.y

                            return if (abs(moveX) < abs(moveY)) {
                                if (moveY > threshold) {
                                    setStepPanelVisible(visible = true)
                                } else {
                                    togglePanel()
                                }
                                true
                            } else {
                                true
                            }
                        }

                        override fun onSingleTapUp(e: MotionEvent): Boolean {
                            togglePanel()
                            return true
                        }

                        override fun onDown(e: MotionEvent): Boolean {
                            return true
                        }
                    }
                )

            // Every event is reported as handled, so touches on the panel never reach the views
            // behind it.
            it.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                true
            }

            // On compact screens the panel loses its top constraint. The minimum height keeps at
            // least offsetHeight visible.
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (isCompactRatio) {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                }
                matchConstraintMinHeight = offsetHeight
            }
        }
        // The pager's first child is taken as its inner RecyclerView. If it is not found, no page
        // callback is registered and findCurrentHolder keeps returning null.
        binding.viewPager.getChildAt(0)?.let {
            if (it is androidx.recyclerview.widget.RecyclerView) {
                recyclerView = it
            }
        }
        if (this::recyclerView.isInitialized) {
            binding.viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {

                    // The current holder is dimmed while the pager drags or settles and undimmed
                    // once it is idle.
                    override fun onPageScrollStateChanged(state: Int) {
                        val dimmed = state != ViewPager2.SCROLL_STATE_IDLE
                        findCurrentHolder()?.apply { setDimmed(dimmed) }
                    }

                    override fun onPageSelected(position: Int) {
                        showStep(position)
                        switchPlayingHolder(position)
                    }
                }
            )
        }
    }

    private fun pauseCurrentVideo() {
        findCurrentHolder()?.pausePlayback()
    }

    /**
     * Resets the description panel to expanded, then after 50 ms sets the step's text with a
     * leading run of spaces as an indent. Returns whether the delayed action was queued. The
     * position must be a valid index into viewModel.steps.
     */
    fun showStep(position: Int): Boolean {

        binding.descContainer.translationY = 0f

        val step = viewModel.steps.get(position)

        return binding.root.postDelayed(
            {
                val prefix = "            "
                val intro = step.stepDesc
                binding.stepDesc.text = "$prefix$intro"
            },
            50L
        )
    }

    /**
     * The list uses viewModel.items, which includes part title rows, unlike the pager. On a tap,
     * the callback's argument is matched against the list positions in stepPositions; the matching
     * key becomes the pager page, user swiping is disabled, and posted actions re-enable it after
     * one second. The panel then closes.
     */
    private fun setupPartTabs(parts: List<FollowPart>): ColorScheme {
        binding.stepRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.stepRecyclerView.adapter =
            FollowStepAdapter(viewModel.items) {
                viewModel.stepPositions.forEach { (key, value) ->
                    val select = it != null && value == it
                    if (select) {
                        binding.viewPager.currentItem = key
                        binding.viewPager.isUserInputEnabled = false
                    }
                    binding.viewPager.postDelayed(
                        { binding.viewPager.isUserInputEnabled = true },
                        1000L
                    )
                }
                setStepPanelVisible(false)
            }

        binding.stepTab.configStepTabStyle(layoutInflater)
        // The tabs get the part names and partPositions, which map each part index to that part's
        // first row in the list.
        binding.stepTab.setupWithRecyclerView(
            binding.stepRecyclerView,
            parts.map { it.partName },
            viewModel.partPositions
        )
        // The first tab is selected after 200 ms.
        binding.stepTab.postDelayed(
            {
                val tab = binding.stepTab.getTabAt(0)
                tab?.select()
            },
            200L
        )
        // consumes clicks on the panel background
        binding.stepBg.setOnClickListener { }

        // The background is attached to the pager and starts hidden; what attach returns becomes
        // this method's result.
        return binding.stepBg
            .attach(binding.viewPager)
            .setShowing(false)
    }

    /** Shows or hides the step panel with its close button, tabs and list. */
    private fun setStepPanelVisible(visible: Boolean) {
        findCurrentHolder()?.updateMirror(visible)
        binding.stepBg.setShowing(visible)
        // After 100 ms, once the list has a measured height, it gets bottom padding of that height
        // less 58dp, never negative, so even the last rows can scroll up near the top.
        binding.root.postDelayed(
            {
                binding.stepRecyclerView.apply {
                    val extraTop = DimensionUtils.dpToPxFloat(58f)
                    setPadding(
                        0,
                        0,
                        0,
                        (measuredHeight - extraTop).coerceAtLeast(0)
                    )
                }
            },
            100L
        )
        val animList = ArrayList<ObjectAnimator>()
        val propTransY = DimensionUtils.dpToPxFloat(50f).toFloat()
        // Cancels hides still pending from an earlier call before scheduling new ones.
        pendingHides.forEach { binding.root.removeCallbacks(it) }
        pendingHides.clear()
        // Showing makes all four views visible at once and fades them to full opacity. Hiding
        // fades them out and sets them GONE 150 ms later.
        for (it in listOf(binding.stepBg, binding.stepClose, binding.stepTab, binding.stepRecyclerView)) {
            if (visible) {
                it.visibility = View.VISIBLE
            } else {
                val hide = Runnable { it.visibility = View.GONE }
                pendingHides.add(hide)
                binding.root.postDelayed(hide, 150L)
            }
            animList.add(ObjectAnimator.ofFloat(it, View.ALPHA.name, if (visible) 1f else 0f))
        }
        // The close button rotates to 270 degrees when shown and back to 90 when hidden.
        animList.add(
            ObjectAnimator.ofFloat(binding.stepClose, View.ROTATION.name, if (visible) 270f else 90f)
        )

        // The tabs and the list start 50dp lower and slide up to 0 when shown, and slide down 50dp
        // when hidden.
        for (it in listOf(binding.stepTab, binding.stepRecyclerView)) {
            if (visible) {
                it.translationY = propTransY
                val yAni = ObjectAnimator.ofFloat(it, View.TRANSLATION_Y.name, 0f)
                animList.add(yAni)
            } else {
                animList.add(ObjectAnimator.ofFloat(it, View.TRANSLATION_Y.name, propTransY))
            }
        }
        animList.forEach { AnimatorHelper.configure(it).start() }

        if (visible) {
            // Maps the pager page to its row in the list, falling back to row 0 when there is no
            // entry, then scrolls there and has the adapter mark that row.
            val index = viewModel.stepPositions[binding.viewPager.currentItem] ?: 0
            // switch step decor
            binding.stepRecyclerView.scrollToPosition(index)
            (binding.stepRecyclerView.adapter as? FollowStepAdapter)
                ?.updateStep(index)
        }
    }

    /**
     * The previous holder's player is paused before the new one starts and is recorded. The new
     * holder may be null if the page is not laid out.
     */
    private fun switchPlayingHolder(position: Int) {
        (playingHolder as? FollowVideoHolder)?.pausePlayback()
        // Reads recyclerView directly; this runs only from the page callback, which is registered
        // only after recyclerView is captured.
        val holder = recyclerView.findViewHolderForLayoutPosition(position)
        (holder as? FollowVideoHolder)?.startPlayback()
        playingHolder = holder
    }

    override fun onDestroy() {
        // Clearing the adapter detaches the pager's pages before the activity is destroyed.
        binding.viewPager.adapter = null
        super.onDestroy()
    }

    override fun onPause() {
        // Stops the current video when the screen leaves the foreground; onResume does not restart
        // it.
        pauseCurrentVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
