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
import com.vallenix.android.cook.lesson.live.ExerciseNotifyType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookClockItemPhoneBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.common.data.GeneralMessage
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import com.vallenix.android.ui.FbFlowLayout
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AccountManager2
import unnamed.CookExerciseApi
import unnamed.DimenUtils
import unnamed.GsonUtils
import unnamed.LiveLogMarker
import unnamed.LogUtils
import unnamed.ViewUtils
import unnamed.cz3
import unnamed.dg1
import unnamed.i81
import unnamed.jb5
import unnamed.k97
import unnamed.n9
import unnamed.qx4
import unnamed.zs8
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class StepClockPhoneComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    cookSheet: CookSheet,
    val exerciseLiveData: qx4<CookExercise>,
    private val clockListView: FbFlowLayout,
    private val clockEndAnimContainer: ViewGroup,
    val autoHideTip: AutoHideTip,
) {

    private var countDownDisposable: dg1? = null
    private val callbackListener = ClockMessageListener(autoHideTip)
    val clockEndAnim: SVGAImageView = clockEndAnimContainer.findViewById(R.id.clock_end_anim)
    val clockEndPlayer = MediaPlayer.create(activity.applicationContext, R.raw.cook_live_clock_end)
    var animatorSet: AnimatorSet? = null

    init {
        activity.lifecycle.a(object : i81 {
            override fun onDestroy(owner: cz3) {
                // Stop the ticker first so no tick can start the end sound after the player is
                // released.
                countDownDisposable?.dispose()
                animatorSet?.cancel()
                clockEndAnim.w()
                clockEndAnim.h()
                clockEndPlayer.release()
                liveEngine.removeCallbackListener(callbackListener)
            }
        })
        liveEngine.addCallbackListener(callbackListener)
        exerciseLiveData.h(activity) { exercise ->
            refreshClocks(cookSheet, exercise)
        }
    }

    private fun refreshClocks(cookSheet: CookSheet, exercise: CookExercise) {
        val clockList = CopyOnWriteArrayList(exerciseLiveData.e()!!.clockList)

        ViewUtils.setVisible(clockListView, clockList.size > 0)

        clockListView.removeAllViews()
        clockList.forEach { clock ->
            val clockItem = LayoutInflater.from(clockListView.context)
                .inflate(R.layout.cook_clock_item_phone, clockListView, false) as ViewGroup
            // hostStepIndex must be a valid index into stepList, or inflation throws.
            val cookStep = cookSheet.stepList[clock.hostStepIndex]
            bindClockItem(clockItem, cookStep, clock)
            clockListView.addView(clockItem)
        }
        // Dispose the previous ticker before starting another, even when the new list is empty, so
        // only one subscription ever decrements the clocks.
        countDownDisposable?.dispose()
        if (clockList.isEmpty()) {
            return
        }
        // invoke after clock list views: clockListView.getChildAt
        countDownDisposable = jb5
            .O(1, TimeUnit.SECONDS)
            .m0(k97.b())
            .V(n9.a())
            .i0({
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
        // The index matches the child view index only because refreshClocks adds one child per
        // clock, in list order.
        clockList.forEachIndexed { index, clock ->
            if (clock.status == ClockStatus.RUNNING) {
                // Each tick decrements the shared Clock objects, since the list copy holds the
                // same references. A second subscriber would count each clock down twice as fast.
                clock.leftSeconds--
                if (clock.leftSeconds == 0) {
                    // The clock finishes exactly when it reaches 0. For example, leftSeconds 1
                    // becomes 0, the status becomes FINISHED, and the rebind below shows "已结束".
                    clock.status = ClockStatus.FINISHED
                    playEndAnimation()
                }
                // A missing child only skips the redraw. The countdown state still advances.
                val clockItem = clockListView.getChildAt(index) ?: return@forEachIndexed
                val cookStep = cookSheet.stepList[clock.hostStepIndex]
                bindClockItem(clockItem, cookStep, clock)
            }
        }
    }

    private fun onCountDownError(e: Throwable) {
        LogUtils.logger.error(LiveLogMarker.liveMarker, "StepClockComponent count down", e)
    }

    private fun onStartClick(view: View) {
        reloadExercise()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    fun bindClockItem(clockItem: View, step: CookStep, clock: Clock) {
        val binding = CookClockItemPhoneBinding.bind(clockItem)
        binding.clockStepName.text = step.stepName
        val time =
            if (clock.status == ClockStatus.RUNNING) clock.leftSeconds else clock.clockSeconds
        // For example, 125 seconds shows as "02:05". Minutes above 99 print with three digits.
        val minute = time / 60
        val second = time % 60
        binding.clockTime.text = SpanUtils
            .E(binding.clockTime)
            .a(if (minute >= 10) "$minute" else "0${minute}")
            .a(":")
            .a(if (second >= 10) "$second" else "0${second}")
            .l()
        binding.clockAppend.visibility = if (clock.clockSource == 1) View.VISIBLE else View.GONE
        when (clock.status) {
            ClockStatus.NOT_START -> {
                binding.clockStartGroup.visibility = View.VISIBLE
                // 0xFFFFFFFF is a Long literal beyond Int range, so toInt() is needed for opaque
                // white. 0x66FFFFFF below fits in an Int and is semi-transparent white.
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
                // This overrides the time text set above.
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

        // Three animation loops match the three audio plays counted below.
        clockEndAnim.setLoops(3)
        clockEndAnim.s()
        // The counter is local and the listener is replaced on each call, so every finished clock
        // gets a fresh count of three plays. On the third completion, playback pauses and the
        // container hides.
        var audioPlayNum = 0
        clockEndPlayer.setOnCompletionListener {
            audioPlayNum++
            if (audioPlayNum == 3) {
                clockEndPlayer.pause()
                clockEndAnimContainer.visibility = View.GONE
            } else {
                clockEndPlayer.start()
            }
        }
        clockEndPlayer.start()

        // The container fades in while sliding up from 40dp, over 300 ms.
        val alpha = ObjectAnimator.ofFloat(clockEndAnimContainer, "alpha", 0f, 1f)
        val trans = ObjectAnimator.ofFloat(
            clockEndAnimContainer,
            "translationY",
            DimenUtils.dpToPx(40),
            0f
        )
        animatorSet = AnimatorSet().apply {
            playTogether(alpha, trans)
            duration = 300
            start()
        }
    }

    fun reloadExercise() {
        val exercise = exerciseLiveData.e()!!
        // 存在未开始的倒计时，才再拉取详情
        if (exercise.clockList.any { it.status == ClockStatus.NOT_START }) {
            CookExerciseApi.createApi()
                .clockOn(exerciseLiveData.e()!!.exerciseId).m0(k97.b())
                .V(n9.a())
                .subscribe(object : BaseRspObserver<CookExercise>() {
                    override fun onSuccess(exercise: CookExercise) {
                        // Posting the result re-triggers refreshClocks through the observer
                        // registered in init.
                        exerciseLiveData.l(exercise)
                    }
                })
        }
    }

    fun cancelCountDown() {
        countDownDisposable?.dispose()
    }

    private class ContentMapTypeToken : zs8<Map<String, Any>>()

    private class TypeMapTypeToken : zs8<Map<String, Any>>()

    private class ClockMessageListener(private val autoHideTip: AutoHideTip) : CallbackListener {
        override fun onGeneralMsgPkt(message: GeneralMessage) {
            // Only type 5 messages addressed to the current user are handled. A null targetUserIds
            // is ignored.
            if (message.messageType != 5) {
                return
            }
            message.targetUserIds ?: return
            if (!message.targetUserIds.contains(AccountManager2.getInstance().getUserId())) {
                return
            }
            val notification: Map<String, Any> =
                GsonUtils.fromJson(message.message, TypeMapTypeToken().type)
            // Gson reads untyped JSON numbers as Double, so a type of 3 arrives as "3.0". It is
            // parsed through Float to reach an Int. A message without "type" is still handled.
            if (notification.containsKey("type") && "${notification["type"]}".toFloat()
                    .toInt() != ExerciseNotifyType.CLOCK_TEACHER_ADD.type
            ) {
                return
            }
            val content: Map<String, Any> =
                GsonUtils.fromJson("${notification["content"]}", ContentMapTypeToken().type)
            val clockSeconds = "${content["clockTime"]}".toDouble().toInt()
            val message = SpanUtils.E(null)
                .a("老师为你增加了 ").a("${ceil(clockSeconds / 60.0).toInt()}").u(0xFFFEE715.toInt())
                .a(" 分钟计时").l()
            autoHideTip.showNormalTip(R.drawable.cook_live_tip_clock, message)
        }
    }
}
