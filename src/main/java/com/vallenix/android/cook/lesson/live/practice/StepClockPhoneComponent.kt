/*
 * Shows the cooking-step countdown clocks in the phone layout. It ticks running clocks down once a
 * second and plays a sound and animation alert when one reaches zero. Each exercise posted to
 * exerciseLiveData rebuilds the clock rows and restarts a single Rx interval, and each tick
 * changes the shared Clock objects and redraws the matching child view by index. Tapping a
 * not-started clock asks the server to start the clocks and posts the returned exercise back into
 * the same LiveData, which rebuilds the rows again. The activity's destruction releases the
 * ticker, animations, player and engine listener.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.Clock
import com.vallenix.android.cook.lesson.live.ClockStatus
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookClockItemPhoneBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.engine.LiveEngine
import com.vallenix.android.ui.FbFlowLayout
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.CookExerciseApi
import unnamed.DimensionUtils
import unnamed.LiveLogMarker
import unnamed.LogUtils
import unnamed.ViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * An instance lives as long as its activity, whose lifecycle does the cleanup;
 * clockEndAnimContainer must hold a view with id clock_end_anim.
 */
class StepClockPhoneComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    cookSheet: CookSheet,
    val exerciseLiveData: MutableLiveData<CookExercise?>,
    private val clockListView: FbFlowLayout,
    private val clockEndAnimContainer: ViewGroup,
    val autoHideTip: AutoHideTip,
) {

    /**
     * The one live countdown: every refresh disposes the previous subscription before it starts
     * another, so two tickers never count down the same clocks.
     */
    private var countDownDisposable: Disposable? = null
    private val callbackListener = TeacherClockListener(autoHideTip)
    val clockEndAnim: SVGAImageView = clockEndAnimContainer.findViewById(R.id.clock_end_anim)
    /** The sound of a clock that ran out; null where the platform can't play it. */
    val clockEndPlayer: MediaPlayer? = MediaPlayer.create(activity.applicationContext, R.raw.cook_live_clock_end)
    /**
     * Kept so onDestroy can cancel the alert's fade-in; each alert replaces it.
     */
    var animatorSet: AnimatorSet? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Stopping the ticker first means no later tick reaches playEndAnimation once the
                // player has been released.
                countDownDisposable?.dispose()
                animatorSet?.cancel()
                clockEndAnim.stopAnimation(true)
                clockEndPlayer?.release()
                liveEngine.removeCallbackListener(callbackListener)
            }
        })
        liveEngine.addCallbackListener(callbackListener)
        // With the activity as owner, values arrive only while it is at least started; a null
        // exercise leaves the current rows as they are.
        exerciseLiveData.observe(activity) { exercise ->
            if (exercise != null) refreshClocks(cookSheet, exercise)
        }
    }

    private fun refreshClocks(cookSheet: CookSheet, exercise: CookExercise) {
        // Reads the LiveData value rather than the exercise argument; the copy holds the same
        // Clock objects, so ticking changes the exercise's own clocks too.
        val clockList = CopyOnWriteArrayList(exerciseLiveData.value!!.clockList)

        ViewUtils.setVisible(clockListView, clockList.size > 0)

        // Rows are added in list order, so child i always shows clockList[i], which tickClocks
        // relies on.
        clockListView.removeAllViews()
        clockList.forEach { clock ->
            val clockItem = LayoutInflater.from(clockListView.context)
                .inflate(R.layout.cook_clock_item_phone, clockListView, false) as ViewGroup
            val cookStep = cookSheet.stepList[clock.hostStepIndex]
            bindClockItem(clockItem, cookStep, clock)
            clockListView.addView(clockItem)
        }
        // The old ticker is disposed even when the new list is empty, so an emptied list stops
        // counting.
        countDownDisposable?.dispose()
        if (clockList.isEmpty()) {
            return
        }
        // invoke after clock list views: clockListView.getChildAt
        countDownDisposable = Observable
            .interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.tickClocks(clockList, cookSheet, it)
            }, { e ->
                this.onCountDownError(e)
            })
    }

    private fun tickClocks(
        clockList: CopyOnWriteArrayList<Clock>,
        cookSheet: CookSheet,
        tick: Long
    ) {
        // A clock with leftSeconds 2 drops to 1 on the first tick and to 0 on the second, which
        // marks it FINISHED and fires the alert once; FINISHED clocks are skipped afterwards, so
        // the alert is not repeated.
        clockList.forEachIndexed { index, clock ->
            if (clock.status == ClockStatus.RUNNING) {
                clock.leftSeconds--
                if (clock.leftSeconds == 0) {
                    clock.status = ClockStatus.FINISHED
                    playEndAnimation()
                }
                // A missing child skips only this clock's redraw; its count has already gone down
                // above.
                val clockItem = clockListView.getChildAt(index) ?: return@forEachIndexed
                val cookStep = cookSheet.stepList[clock.hostStepIndex]
                bindClockItem(clockItem, cookStep, clock)
            }
        }
    }

    /**
     * An error ends the interval stream, so the clocks stop counting until the next refresh.
     */
    private fun onCountDownError(e: Throwable) {
        LogUtils.logger.error(LiveLogMarker.liveMarker, "StepClockComponent count down", e)
    }

    private fun onStartClick(view: View) {
        reloadExercise()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rebinds one row from scratch; it is used both when the list is built and on every tick.
     */
    fun bindClockItem(clockItem: View, step: CookStep, clock: Clock) {
        val binding = CookClockItemPhoneBinding.bind(clockItem)
        binding.clockStepName.text = step.stepName
        val time =
            if (clock.status == ClockStatus.RUNNING) clock.leftSeconds else clock.clockSeconds
        // 125 seconds gives minute 2 and second 5, shown as 02:05; 600 shows 10:00, and minutes
        // above 99 keep all their digits.
        val minute = time / 60
        val second = time % 60
        binding.clockTime.text = SpanUtils
            .with(binding.clockTime)
            .append(if (minute >= 10) "$minute" else "0${minute}")
            .append(":")
            .append(if (second >= 10) "$second" else "0${second}")
            .create()
        // Only clockSource 1 shows the clockAppend view.
        binding.clockAppend.visibility = if (clock.clockSource == 1) View.VISIBLE else View.GONE
        when (clock.status) {
            ClockStatus.NOT_START -> {
                binding.clockStartGroup.visibility = View.VISIBLE
                // The 0xFFFFFFFF literal is a Long beyond Int range, hence toInt(); 0x66FFFFFF
                // fits in an Int and is white at reduced alpha.
                binding.clockStepName.setTextColor(0xFFFFFFFF.toInt())
                binding.clockTime.setTextColor(0xFFFFFFFF.toInt())
                binding.clockStart.setOnClickListener { view ->
                    onStartClick(view);
                }
            }
            ClockStatus.RUNNING -> {
                binding.clockStartGroup.visibility = View.GONE
                binding.clockTime.setTextColor(0xFFFFFFFF.toInt())
                binding.clockStepName.setTextColor(0xFFFFFFFF.toInt())
            }
            ClockStatus.FINISHED -> {
                binding.clockStartGroup.visibility = View.GONE
                // Replaces the mm:ss text set above.
                binding.clockTime.text = "已结束"
                binding.clockStepName.setTextColor(0x66FFFFFF)
                binding.clockTime.setTextColor(0x66FFFFFF)
            }
            else -> {
            }
        }
    }

    fun playEndAnimation() {
        clockEndAnimContainer.visibility = View.VISIBLE

        clockEndAnim.setLoops(3)
        clockEndAnim.startAnimation()
        // The counter is local to this call, and setting a new completion listener drops the old
        // one, so each alert counts its own three plays.
        var audioPlayNum = 0
        val player = clockEndPlayer
        player?.setOnCompletionListener {
            // The first two completions replay the sound; the third stops it and hides the
            // container.
            audioPlayNum++
            if (audioPlayNum == 3) {
                player.pause()
                clockEndAnimContainer.visibility = View.GONE
            } else {
                player.start()
            }
        }
        if (player != null) {
            player.start()
        } else {
            // No sound to count: the mark goes after about three plays' time.
            clockEndAnimContainer.postDelayed({ clockEndAnimContainer.visibility = View.GONE }, 3000)
        }

        // Fades in while sliding up 40dp into place over 300 ms.
        val alpha = ObjectAnimator.ofFloat(clockEndAnimContainer, "alpha", 0f, 1f)
        val trans = ObjectAnimator.ofFloat(
            clockEndAnimContainer,
            "translationY",
            DimensionUtils.dpToPxInt(40).toFloat(),
            0f
        )
        animatorSet = AnimatorSet().apply {
            playTogether(alpha, trans)
            duration = 300
            start()
        }
    }

    fun reloadExercise() {
        val exercise = exerciseLiveData.value ?: return
        // 存在未开始的倒计时，才再拉取详情
        if (exercise.clockList.any { it.status == ClockStatus.NOT_START }) {
            // On success, refreshClocks runs again through the LiveData observer, which rebuilds
            // every row with the server's clock states.
            CookExerciseApi.createApi()
                .clockOn(exercise.exerciseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRspObserver<CookExercise>() {
                    override fun onSuccess(exercise: CookExercise) {
                        exerciseLiveData.value = exercise
                    }
                })
        }
    }

    /**
     * Stops ticking but keeps the rows as drawn; the next exercise posted starts a new countdown.
     */
    fun cancelCountDown() {
        countDownDisposable?.dispose()
    }
}
