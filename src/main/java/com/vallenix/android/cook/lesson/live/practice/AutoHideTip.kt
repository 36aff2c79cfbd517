/*
 * Shows a reusable tip bar of icon plus message in the given container and hides it again after a
 * number of seconds. Both show methods restyle the same views, then scheduleHide makes the
 * container visible and starts an Rx timer whose result hides it on the main thread. One
 * Disposable holds the pending hide, so a newer tip replaces the older timer, and the owner's
 * destroy event disposes it.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.ui.shadow.ShadowConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AutoHideTip(lifecycleOwner: LifecycleOwner,
                           private val container: ShadowConstraintLayout) {

    private val tipIcon: ImageView = container.findViewById(R.id.tip_icon)
    private val tipMessage: TextView = container.findViewById(R.id.tip_message)

    private var pendingHide: Disposable? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Disposing keeps the timer from touching the view after the owner is destroyed.
                pendingHide?.dispose()
            }
        })
    }

    private fun scheduleHide(duration: Long) {
        container.visibility = View.VISIBLE
        // Example: a 3-second tip, then another 2 seconds later: the first timer is cancelled, so
        // the bar stays until 3 seconds after the second, 5 seconds in all.
        pendingHide?.dispose()
        pendingHide = Observable.just(1)
            .delay(duration, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread because of observeOn, as view changes need.
                container.visibility = View.GONE
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 展示普通 Tip
     */
    fun showNormalTip(@DrawableRes icon: Int, message: CharSequence, duration: Long = 3) {
        container.setFillColor(0x66000000)
        tipIcon.setImageResource(icon)
        // The TextView is shared with showBoldTip, so each style that method sets is reset here.
        tipMessage.paint.isFakeBoldText = false
        tipMessage.setTextColor(container.resources.getColor(R.color.fb_white))
        tipMessage.text = message
        scheduleHide(duration)
    }

    /**
     * 展示加粗 Tip
     */
    fun showBoldTip(@DrawableRes icon: Int, message: CharSequence, duration: Long = 3) {
        container.setGradient(0xFFFFE945.toInt(), 0xFFFFF59A.toInt(), 0)
        tipIcon.setImageResource(icon)
        tipMessage.paint.isFakeBoldText = true
        tipMessage.setTextColor(container.resources.getColor(R.color.textColorPrimary))
        tipMessage.text = message
        scheduleHide(duration)
    }
}
