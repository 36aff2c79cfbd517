package com.vallenix.android.home.home.my

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import unnamed.DimensionUtils

/**
 * Reveals a header to the right of the content as the user drags leftward. On release past the
 * trigger offset the content is animated to the trigger offset; otherwise it is closed.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Only onOpened has a default body, so implementers must supply the other three.
     */
    interface SwipeListener {
        fun onOpened() {
        }

        fun onClosed()
        fun onDragged(dragOffset: Int, triggerRefreshDragOffset: Int)
        fun onReleased()
    }

    interface OpenListener {
        fun onTriggered()
    }

    interface ScrollUpCallback {
        fun canScrollUp(parent: SwipeLayout, child: View?): Boolean
    }

    interface DragRateCallback {
        fun getDragRate(currentDragOffset: Int, triggerRefreshDragOffset: Int): Float
    }

    private var contentView: View? = null
    private var headerView: View? = null

    private var listener: SwipeListener? = null
    private var openListeners: List<OpenListener>? = null
    private var scrollUpCallback: ScrollUpCallback? = null
    private var dragRateCallback: DragRateCallback? = null

    private var dragging = false
    private var refreshing = false
    private var animating = false

    // Initial touch down coordinates
    private var downX = -1f

    // The active pointer is the one currently moving the object
    private var activePointerId = -1

    private var lastX = -1f

    // Fraction of a pixel left over from the previous move
    private var dragRemainder = 0f

    /**
     * Sum of every shiftOffset since the last ACTION_DOWN. Closing shifts by its negation, which
     * brings it back to 0.
     */
    private var totalOffset = 0

    private var lastOffset = 0

    private val invalidValue = -1
    private val invalidPosition = -1
    private val animationDuration = 200

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val defaultTriggerOffset = DimensionUtils.dpToPxInt(35)
    private var triggerRefreshDragOffset = defaultTriggerOffset

    private var pullDownEnabled = true

    fun setOnChildScrollUpCallback(scrollUpCallback: ScrollUpCallback?) {
        this.scrollUpCallback = scrollUpCallback
    }

    fun setOnDragRateCallback(dragRateCallback: DragRateCallback?) {
        this.dragRateCallback = dragRateCallback
    }

    fun setPullDownEnabled(pullDownEnabled: Boolean) {
        this.pullDownEnabled = pullDownEnabled
    }

    fun setTouchSlop(touchSlop: Int) {
        this.touchSlop = touchSlop
    }

    fun setTriggerRefreshDragOffset(triggerRefreshDragOffset: Int) {
        this.triggerRefreshDragOffset = triggerRefreshDragOffset
    }

    /**
     * Replaces the header and the listener together, so passing a null listener silences all swipe
     * callbacks.
     */
    fun setHeaderView(headerView: View, listener: SwipeListener?) {
        this.removeView(this.headerView)
        this.headerView = headerView
        this.addView(headerView)
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child 0 is read as the content before the header is appended, so the header is never
        // taken for the content.
        initContentView()
        addDefaultHeader()
    }

    private fun addDefaultHeader() {
        setHeaderView(
            SwipeOverloadView(this.context),
            NoOpSwipeListener()
        )
    }

    private fun initContentView() {
        this.contentView = getChildAt(0)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (contentView == null || headerView == null) {
            return
        }
        val contentLeft: Int = paddingLeft
        val contentTop: Int = paddingTop
        val contentWidth: Int = measuredWidth - paddingLeft - paddingRight // 减去内边距求出内容的实际宽度
        val contentHeight: Int = measuredHeight - paddingTop - paddingBottom // 同理求出内容的实际高度

        val newRight = contentLeft + contentWidth + totalOffset
        contentView!!.layout(
            contentLeft + totalOffset,
            contentTop,
            newRight,
            contentTop + contentHeight
        )

        // Example with no padding: at rest, a 1080px-wide layout puts the content at 0..1080 and
        // the header at 1080..1080+trigger, just off screen. The header's width is the trigger
        // offset, not its measured width.
        headerView!!.layout(
            newRight,
            contentTop,
            newRight + triggerRefreshDragOffset,
            contentTop + contentHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val contentWidth: Int = measuredWidth - paddingLeft - paddingRight // 减去内边距求出内容的实际宽度
        val contentHeight: Int = measuredHeight
        val refreshWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST)
        val refreshHeightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        // A header must exist here. Inflation adds the default one, so a layout built in code
        // needs setHeaderView before its first measure. The height is exactly the layout's full
        // height, padding included.
        headerView!!.measure(refreshWidthMeasureSpec, refreshHeightMeasureSpec)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // No drag starts while disabled, while the content can still scroll, once refreshing, or
        // during an animation.
        if (!pullDownEnabled || canChildScrollUp() || refreshing || animating) return false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = downX
                totalOffset = 0
                dragRemainder = 0f
                activePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev)
            // Same procedure for both events.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> resetTouchState()
            MotionEvent.ACTION_MOVE -> {
                // Only a leftward move beyond the slop, measured from the down point, starts a
                // drag. lastX still holds the down point, so the first pull includes the slop
                // distance.
                if (downX - ev.x > touchSlop) {
                    dragging = true
                    headerView!!.visibility = View.VISIBLE
                }
            }
        }

        return dragging
    }

    /**
     * Moves the content while dragging. On release the content is animated to the
     * trigger offset if it was dragged far enough, otherwise it is closed again.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pullDownEnabled && !refreshing && !animating && downX - ev.x > touchSlop) {
                    dragging = true
                    headerView!!.visibility = View.VISIBLE
                }
                if (dragging) {
                    pullBy(ev.x - lastX)
                    lastX = ev.x
                }
            }
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev)
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                resetTouchState()

                // This also runs for ACTION_CANCEL, so a cancelled gesture past the trigger still
                // opens.
                if (-contentView!!.left >= triggerRefreshDragOffset) {
                    animateToTrigger()
                    listener?.onReleased()
                } else {
                    animateClose()
                }
            }
        }
        return true
    }

    /**
     * Reset all sliding state. This should be called before animating closed.
     */
    private fun resetTouchState() {
        dragging = false
        activePointerId = invalidPosition
        downX = invalidPosition.toFloat()
        lastX = downX
    }

    /**
     * Animates the content back to its resting position, hides the header
     * and notifies the listener once the view is closed.
     */
    private fun animateClose() {
        // Example: a totalOffset of -40 gives a delta of 40, so translationX animates from 0 to
        // 40.
        val delta = -totalOffset
        val swipeAnimator = createOffsetAnimator(delta)

        swipeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(swipeAnimator: Animator) {
                animating = true
            }

            override fun onAnimationRepeat(swipeAnimator: Animator) {
            }

            override fun onAnimationCancel(swipeAnimator: Animator) {
                animating = false
            }

            override fun onAnimationEnd(swipeAnimator: Animator) {
                // The translation is removed and the same distance is applied as a real layout
                // offset. Nothing moves on screen, and totalOffset returns to 0.
                contentView!!.translationX = contentView!!.translationX - delta
                headerView!!.translationX = headerView!!.translationX - delta

                shiftOffset(delta)

                headerView!!.visibility = View.GONE
                animating = false
                listener?.onClosed()
            }
        })

        swipeAnimator.start()
    }

    /**
     * Moves the content by the given horizontal delta, scaled by the drag rate,
     * and reports the new offset to the listener.
     */
    private fun pullBy(deltaX: Float) {
        // Constrain to the max sliding value.
        var delta: Float = deltaX * getDragRate() + dragRemainder
        // Keeps the content's right edge from passing the layout's measured width.
        var newRight: Float = contentView!!.right + delta

        if (newRight > measuredWidth) {
            newRight = measuredWidth.toFloat()
        }
        delta = newRight - contentView!!.right

        if (delta != 0f) {
            // The fraction is carried to the next move. At rate 0.5, a -3px move gives -1.5, which
            // is shifted as -1 and the -0.5 kept. A delta under one pixel shifts nothing yet but
            // still reaches onDragged.
            shiftOffset(delta.toInt())
        }
        dragRemainder = delta - delta.toInt()
        listener?.onDragged(totalOffset, triggerRefreshDragOffset)
    }

    private fun getDragRate(): Float {
        // Without a callback the content moves half the finger distance: 20px of drag shifts it
        // 10px.
        return dragRateCallback?.getDragRate(totalOffset, triggerRefreshDragOffset) ?: 0.5f
    }

    private fun shiftOffset(dx: Int) {
        lastOffset = dx
        ViewCompat.offsetLeftAndRight(contentView!!, dx)
        ViewCompat.offsetLeftAndRight(headerView!!, dx)

        totalOffset += dx
    }

    /**
     * Handle a pointer being lifted. When the active pointer is lifted, choose
     * a new one that will be used to perform panning while the view is swiped
     * and take over its x position.
     */
    private fun handlePointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        if (event.getPointerId(pointerIndex) == activePointerId) {
            // Only indices 0 and 1 are considered, and the other one takes over. Taking its x as
            // lastX prevents a jump on the next move.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newPointerIndex)
            lastX = event.getX(newPointerIndex)
        }
    }

    /**
     * Determine whether the content view can still be scrolled, using the scroll
     * callback set by the user if there is one. Allows support for nested scrolling children.
     * Without a callback, checks whether the content can scroll to the right.
     *
     * @return true if the child view can still be scrolled.
     */
    fun canChildScrollUp(): Boolean {
        return if (scrollUpCallback != null) {
            scrollUpCallback!!.canScrollUp(this, contentView)
        } else {
            contentView!!.canScrollHorizontally(1)
        }
    }

    /**
     * Animates the content to the trigger offset. When the animation ends,
     * the view is in the refreshing state and the listeners are notified.
     */
    private fun animateToTrigger() {
        // Open is the content moved left by the trigger offset (totalOffset -trigger), the header
        // shown beside it.
        val offset = -triggerRefreshDragOffset - totalOffset
        val swipeAnimator = createOffsetAnimator(offset)
        swipeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(swipeAnimator: Animator) {
                animating = true
            }

            override fun onAnimationRepeat(swipeAnimator: Animator) {
            }

            override fun onAnimationCancel(swipeAnimator: Animator) {
                animating = false
            }

            override fun onAnimationEnd(swipeAnimator: Animator) {
                // Same swap as in closing: the translation becomes a layout offset and totalOffset
                // ends at minus the trigger offset.
                contentView!!.translationX = contentView!!.translationX - offset
                headerView!!.translationX = headerView!!.translationX - offset
                shiftOffset(offset)

                animating = false
                // From here on interception is refused, so no new drag starts until close().
                refreshing = true

                // Notify the listener.
                if (!openListeners.isNullOrEmpty()) {
                    // Open listeners are notified before the swipe listener's onOpened.
                    for (listener in openListeners!!) {
                        listener.onTriggered()
                    }
                }

                listener?.onOpened()
            }
        })

        swipeAnimator.start()
    }

    /** Closes the opened layout, so that swipes are taken again. */
    fun close() {
        refreshing = false
        animateClose()
    }

    private fun createOffsetAnimator(offset: Int): AnimatorSet {
        // Both animators start from translationX 0, so any translation left over from an earlier
        // run is overwritten.
        val slideAnim = ObjectAnimator.ofFloat(contentView, "translationX", 0f, offset.toFloat())
        val defaultHeaderSlideAnim =
            ObjectAnimator.ofFloat(headerView, "translationX", 0f, offset.toFloat())
        val swipeAnimator = AnimatorSet()
        swipeAnimator.duration = animationDuration.toLong()
        swipeAnimator.interpolator = AccelerateInterpolator()
        swipeAnimator.playTogether(slideAnim, defaultHeaderSlideAnim)
        return swipeAnimator
    }

    internal class NoOpSwipeListener : SwipeListener {
        override fun onClosed() {
        }

        override fun onDragged(dragOffset: Int, triggerRefreshDragOffset: Int) {
        }

        override fun onReleased() {
        }
    }
}
