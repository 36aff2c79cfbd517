package com.vallenix.android.module.video.videofeed.play.live

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.video.R
import unnamed.PlayPageDelegate
import unnamed.TouchStateListener

/**
 * The live page of the feed item at position, while that item is the active one: it lives with
 * the item's own lifecycle (owner). The live room itself is not part of this program, so the page
 * is its entrance: a "进入直播间" button over the item's cover, which asks the host
 * ([PlayPageDelegate]) to open the episode's play page. It shows while the owner is resumed and the
 * item is the host's current one ([onPageResume]); dragging towards another item hides it
 * ([onPageScroll]) and tells the touch listener; [exit] takes it away.
 */
class VideoFeedLivePageComponent(
    private val position: Int,
    private val activity: FbActivity,
    private val owner: LifecycleOwner,
    private val root: View,
    private val kePrefix: String,
    private val episodeId: Long,
    private val bizType: Int,
    private val bizId: Long,
    private val playPageDelegate: PlayPageDelegate,
    private val touchStateListener: TouchStateListener
) : DefaultLifecycleObserver {

    private val container: FrameLayout = root.findViewById(R.id.live_page_container)

    /** The entrance button; null once the page has exited. */
    var enterButton: TextView? = null
        private set

    private var exited = false

    init {
        val button = TextView(activity)
        button.text = "进入直播间"
        button.gravity = Gravity.CENTER
        button.setTextColor(0xFFFFFFFF.toInt())
        button.setBackgroundColor(0xCCFF4D4F.toInt())
        button.visibility = View.GONE
        button.setOnClickListener { playPageDelegate.openPlayPage(kePrefix, episodeId, bizType, bizId) }
        container.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            width = (activity.resources.displayMetrics.density * 140).toInt()
            height = (activity.resources.displayMetrics.density * 44).toInt()
        })
        enterButton = button
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        onPageResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        enterButton?.visibility = View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        exit()
    }

    /** Shows the entrance again when this item is the host's current one. */
    fun onPageResume() {
        if (!exited && playPageDelegate.isCurrentItem(position)) {
            enterButton?.visibility = View.VISIBLE
        }
    }

    /**
     * The host's pager moves from fromPosition towards toPosition (progress 0..1; state 0 idle, else
     * dragging or settling): the entrance hides while this item is being left, and the touch
     * listener hears whether a drag is going on.
     */
    fun onPageScroll(fromPosition: Int, toPosition: Int, progress: Float, state: Int) {
        if (exited) {
            return
        }
        touchStateListener.onTouchStateChanged(state != 0)
        val leaving = fromPosition == position && toPosition != position && progress > 0f
        if (state == 0) {
            onPageResume()
        } else if (leaving) {
            enterButton?.visibility = View.GONE
        }
    }

    /** Takes the page away; it does nothing more after this. */
    fun exit() {
        if (exited) {
            return
        }
        exited = true
        owner.lifecycle.removeObserver(this)
        enterButton?.let { container.removeView(it) }
        enterButton = null
    }

    val isExited: Boolean
        get() = exited
}
