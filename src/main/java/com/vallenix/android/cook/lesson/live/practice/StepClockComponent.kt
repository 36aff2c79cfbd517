/*
 * Shows the current exercise's cooking clocks as a horizontal list, counts them down once a
 * second, and plays a sound with an animated mark when one runs out. Each new exercise value in
 * the LiveData rebuilds the list and restarts the one-second ticker. A start button asks the
 * server to start the clocks and puts the reply back into the same LiveData, which closes the
 * loop. The ticker changes the shared Clock objects in place and redraws the adapter. Teacher
 * clock messages go to a TeacherClockListener registered with the live engine, and the activity's
 * destroy tears down everything the component started.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.Clock
import com.vallenix.android.cook.lesson.live.ClockStatus
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookClockItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.engine.LiveEngine
import com.vallenix.android.ui.shadow.ShadowConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import unnamed.inflate
import unnamed.visible

/**
 * The container must hold clock_recycler and the end-animation container must hold clock_end_anim;
 * both views are looked up once, at construction.
 */
class StepClockComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    cookSheet: CookSheet,
    val exerciseLiveData: MutableLiveData<CookExercise?>,
    private val container: ViewGroup,
    private val clockEndAnimContainer: ViewGroup,
    val autoHideTip: AutoHideTip
) {
    val clockRecycler: RecyclerView = container.findViewById(R.id.clock_recycler)
    val clockEndAnim: SVGAImageView = clockEndAnimContainer.findViewById(R.id.clock_end_anim)
    /** The sound of a clock that ran out; null where the platform can't play it. */
    val clockEndPlayer: MediaPlayer? = MediaPlayer.create(activity.applicationContext, R.raw.cook_live_clock_end)
    /**
     * Latest fade-in set started by playEndAnimation, kept so onDestroy can cancel it; outside
     * code can read it but only this class sets it.
     */
    var endAnimation: AnimatorSet? = null
        private set
    private val clockAdapter =
        ClockAdapter(cookSheet) { onStartClick() }
    /**
     * Subscription of the current one-second ticker; every refresh and cancelCountDown dispose it,
     * and a refresh with clocks replaces it.
     */
    private var countDown: Disposable? = null
    /**
     * Built once, so the instance added to the engine in init is the same one removed on destroy.
     */
    private val callbackListener = TeacherClockListener(autoHideTip)

    init {
        // onDestroy releases what this component started: the ticker, both animations, the player
        // and the engine listener; the player must not be started after this.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                countDown?.dispose()
                endAnimation?.cancel()
                clockEndAnim.stopAnimation(true)
                clockEndPlayer?.release()
                liveEngine.removeCallbackListener(callbackListener)
            }
        })

        liveEngine.addCallbackListener(callbackListener)

        clockRecycler.layoutManager = LinearLayoutManager(clockRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        clockRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val itemWidth =
                clockRecycler.resources.getDimensionPixelSize(R.dimen.cook_live_clock_item_w)
            private val itemSpacing = DimensionUtils.dpToPxInt(25)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemCount = parent.adapter!!.itemCount
                val rcvWidth = parent.measuredWidth - parent.paddingLeft - parent.paddingRight
                val pos = parent.getChildAdapterPosition(view)
                // If all items, the gaps between them and both end gaps fit, items are spread
                // evenly. For example, with width 1000, item 200, 3 items and 75 px spacing: 600 +
                // 300 = 900 < 1000, so each item gets a left gap of (1000 − 600) / 4 = 100,
                // leaving 100 after the last.
                if (itemWidth * itemCount + itemSpacing * (itemCount + 1) < rcvWidth) {
                    // 全居中
                    val leftOffset = (rcvWidth - itemWidth * itemCount) / (itemCount + 1)
                    outRect.left = leftOffset
                } else {
                    // Otherwise the row scrolls, with 15 dp margins at the two ends and the fixed
                    // spacing between items.
                    if (pos == 0) {
                        outRect.left = DimensionUtils.dpToPxInt(15)
                    } else {
                        outRect.left = itemSpacing
                    }
                    if (pos == itemCount - 1) {
                        outRect.right = DimensionUtils.dpToPxInt(15)
                    }
                }
            }
        })
        clockRecycler.adapter = clockAdapter

        // Bound to the activity's lifecycle; a null value leaves the list and ticker as they were.
        exerciseLiveData.observe(activity) { exercise ->
            if (exercise != null) refreshClocks(exercise)
        }
    }

    private fun refreshClocks(exercise: CookExercise) {
        // The list is copied but holds the same Clock objects, so ticks also change the clocks
        // stored in the LiveData value.
        val clocks = CopyOnWriteArrayList(exerciseLiveData.value!!.clockList)
        container.visible(clocks.size > 0)
        clockAdapter.setClocks(clocks)
        clockAdapter.notifyDataSetChanged()
        // Disposed before the empty check, so a list that became empty also stops ticking.
        countDown?.dispose()
        if (clocks.isEmpty()) return
        // The first tick comes one second after subscribing; ticks are timed off the main thread
        // and delivered on it, so Clock changes and redraws happen on the main thread.
        countDown = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tickClocks(clocks, it) }, { onCountDownError(it) })
    }

    /**
     * Any clock's start button leads here; the request is made for the whole exercise, not for one
     * clock.
     */
    private fun onStartClick() {
        reloadExercise()
    }

    private fun tickClocks(
        clockList: CopyOnWriteArrayList<Clock>,
        tick: Long
    ) {
        // Only running clocks lose a second. A clock that reaches exactly zero turns FINISHED and
        // triggers the end animation, so two clocks ending on the same tick each trigger it.
        clockList.forEach { clock ->
            if (clock.status == ClockStatus.RUNNING) {
                clock.leftSeconds = clock.leftSeconds - 1
                if (clock.leftSeconds == 0) {
                    clock.status = ClockStatus.FINISHED
                    playEndAnimation()
                }
            }
        }
        // The whole list is redrawn every tick so each running clock's time and progress update.
        clockAdapter.notifyDataSetChanged()
    }

    private fun onCountDownError(e: Throwable) {
        LogUtils.logger.error(LiveLogMarker.liveMarker, "StepClockComponent count down", e)
    }

    /**
     * Stops ticking without changing any clock; the next LiveData update starts a new ticker.
     */
    fun cancelCountDown() {
        countDown?.dispose()
    }

    fun playEndAnimation() {
        clockEndAnimContainer.visibility = View.VISIBLE

        // Counts plays for this call only; each call installs a new completion listener with its
        // own counter.
        var audioPlayNum = 0
        clockEndAnim.setLoops(3)
        clockEndAnim.startAnimation()

        // The end sound is played three times, then the container is hidden
        val player = clockEndPlayer
        // Completions one and two restart the sound. Completion three pauses the player rather
        // than releasing it, so a later clock end can start it again.
        player?.setOnCompletionListener {
            if (++audioPlayNum == 3) {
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

        // Fades the container in and slides it up from 40 dp below its place, both over 300 ms.
        val alpha = ObjectAnimator.ofFloat(clockEndAnimContainer, "alpha", 0f, 1f)
        val translateY = ObjectAnimator.ofFloat(
            clockEndAnimContainer,
            "translationY",
            DimensionUtils.dpToPxInt(40).toFloat(),
            0f
        )
        endAnimation = AnimatorSet().apply {
            playTogether(alpha, translateY)
            duration = 300
            start()
        }
    }

    /**
     * Returns without a request when there is no exercise or once no clock is still NOT_START, so
     * taps after every clock has started send nothing.
     */
    fun reloadExercise() {
        val exercise = exerciseLiveData.value ?: return
        if (exercise.clockList.none { it.status == ClockStatus.NOT_START }) {
            return
        }
        CookExerciseApi.createApi()
            .clockOn(exercise.exerciseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<CookExercise>() {
                override fun onSuccess(data: CookExercise) {
                    // Setting the value runs the observer from init, which redraws the clocks and
                    // restarts the ticker from the server's state.
                    exerciseLiveData.value = data
                }
            })
    }

    class ClockAdapter(
        private val cookSheet: CookSheet,
        private val startClock: Runnable
    ) : RecyclerView.Adapter<ClockViewHolder>() {
        /**
         * Null until the first setClocks, and the item count is 0 while it stays null.
         */
        private var clocks: List<Clock>? = null

        override fun onBindViewHolder(holder: ClockViewHolder, position: Int) {
            val clock = clocks!![position]
            // hostStepIndex indexes cookSheet.stepList to find the step whose name labels this
            // clock.
            holder.bind(cookSheet.stepList[clock.hostStepIndex], clock)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockViewHolder {
            // Every holder gets the same start callback, shared by all clocks.
            return ClockViewHolder(parent, startClock)
        }

        fun setClocks(clocks: List<Clock>?) {
            this.clocks = clocks
        }

        override fun getItemCount(): Int {
            return if (clocks == null) 0 else clocks!!.size
        }
    }

    class ClockViewHolder(
        parentView: ViewGroup,
        private val startClock: Runnable
    ) : RecyclerView.ViewHolder(parentView.inflate(R.layout.cook_clock_item, false)) {

        private val binding = CookClockItemBinding.bind(itemView)
        fun bind(step: CookStep, clock: Clock) {
            binding.clockStepName.text = step.stepName

            // Running clocks show the seconds left; other states show the full clock length.
            val restSeconds = if (clock.status == ClockStatus.RUNNING) {
                clock.leftSeconds
            } else {
                clock.clockSeconds
            }

            // For example, 125 s gives 2 and 5, shown as 02:05 while running or as 02分05秒
            // otherwise, with the unit characters at half size; minutes of 10 or more print
            // unpadded.
            val leftMinutes = restSeconds / 60
            val leftSeconds = restSeconds % 60
            if (clock.status == ClockStatus.RUNNING) {
                binding.clockTime.text = SpanUtils.with(binding.clockTime)
                    .append(if (leftMinutes >= 10) leftMinutes.toString() else "0" + leftMinutes)
                    .append(":")
                    .append(if (leftSeconds >= 10) leftSeconds.toString() else "0$leftSeconds")
                    .create()
            } else {
                binding.clockTime.text = SpanUtils.with(binding.clockTime)
                    .append(if (leftMinutes >= 10) leftMinutes.toString() else "0" + leftMinutes)
                    .append("分")
                    .setFontProportion(0.5f)
                    .append(if (leftSeconds >= 10) leftSeconds.toString() else "0$leftSeconds")
                    .append("秒")
                    .setFontProportion(0.5f)
                    .create()
            }

            // The append mark shows only for clocks whose clockSource is 1.
            binding.clockAppend.visibility = if (clock.clockSource == 1) View.VISIBLE else View.GONE

            // Each branch sets all three state views, because a recycled holder may still carry
            // another state's visibility.
            when (clock.status) {
                ClockStatus.NOT_START -> {
                    binding.clockStartGroup.visibility = View.VISIBLE
                    binding.clockProgressArea.visibility = View.GONE
                    binding.clockFinished.visibility = View.GONE
                    (itemView as ShadowConstraintLayout).setFillColor(-0x1)
                    binding.clockTime.setTextColor(CLOCK_NOT_START_TIME_COLOR)
                    // The start click is wired only in the NOT_START state, where the start group
                    // is visible.
                    binding.clockStart.setOnClickListener { onItemClick(it) }
                }
                ClockStatus.RUNNING -> {
                    binding.clockStartGroup.visibility = View.GONE
                    binding.clockProgressArea.visibility = View.VISIBLE
                    binding.clockFinished.visibility = View.GONE
                    (itemView as ShadowConstraintLayout).setFillColor(-0x1)
                    binding.clockTime.setTextColor(CLOCK_NOT_START_TIME_COLOR)
                    // Progress is the fraction left; for example, 30 of 120 seconds gives 0.25.
                    binding.clockProgress.setProgress(clock.leftSeconds * 1.0f / clock.clockSeconds)
                }
                ClockStatus.FINISHED -> {
                    binding.clockStartGroup.visibility = View.GONE
                    binding.clockProgressArea.visibility = View.GONE
                    binding.clockFinished.visibility = View.VISIBLE
                    (itemView as ShadowConstraintLayout).setFillColor(-0x14140d)
                    binding.clockTime.setTextColor(CLOCK_FINISHED_TIME_COLOR)
                }
            }
        }

        @SensorsDataInstrumented
        private fun onItemClick(view: View) {
            // Runs the start callback first, then reports the click to the Sensors analytics
            // helper.
            startClock.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        companion object {
            private const val CLOCK_NOT_START_TIME_COLOR = -0xdededf
            private const val CLOCK_FINISHED_TIME_COLOR = -0x4b4b4c
        }
    }
}
