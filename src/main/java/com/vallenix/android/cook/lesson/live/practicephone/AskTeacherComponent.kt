/*
 * Drives a phone-practice button that lets the local learner ask the teacher for a voice call and
 * hang up again, keeping a four-value State in step with the live engine. Engine callbacks lead
 * into refreshStatus, which reads the class-start flag and speaker list from roomInfo and then
 * moves the state through startSpeaking, stopAsk or setForbidden. Clicks move Idle to
 * AskWaitTeacher or end an AskByMe call. Each state setter writes the state, repaints the button
 * through a private UI setter and then notifies the optional AskTeacherListener.
 */
package com.vallenix.android.cook.lesson.live.practicephone

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookLivePhoneAskTeacherBinding
import com.vallenix.android.cook.lesson.live.practicephone.AskTeacherComponent.State.AskByMe
import com.vallenix.android.cook.lesson.live.practicephone.AskTeacherComponent.State.AskWaitTeacher
import com.vallenix.android.cook.lesson.live.practicephone.AskTeacherComponent.State.Forbidden
import com.vallenix.android.cook.lesson.live.practicephone.AskTeacherComponent.State.Idle
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import com.opensource.svgaplayer.SVGAImageView
import unnamed.AccountManager
import unnamed.CookLiveApi
import unnamed.DimensionUtils
import unnamed.ImageLoader

/**
 * askContainer is used only to inflate the button into. episode.teacher must be non-null, because
 * the avatar load, the callbacks and askTeacher all dereference it with !!.
 */
class AskTeacherComponent(
    private val activity: FbActivity,
    private val liveEngine: LiveEngine,
    private val episode: Episode,
    private val userLessonId: Long,
    askContainer: ViewGroup,
    private val listener: AskTeacherListener?,
) {

    /**
     * 请求老师连麦等待老师回复的时候显示为等待动画
     * 只有老师接受通话才能挂断
     * 老师呼叫时显示为挂断 老师开麦时如果是自己发起的则可以挂断 否则不响应点击
     * 所有状态到了禁用都表示无老师在场
     */
    enum class State {
        Forbidden, // 默认状态 或者课程未开始 或者老师未接受通话前被别人抢麦
        Idle, // 课程正式开始 但是此时没请求没挂断 目前Idle状态和未进行任何通话一样效果 因此合并Idle和AskByOthers状态
        AskWaitTeacher, // 有请求等待老师回复
        AskByMe // 只有老师接受是自己呼叫的 才允许挂断
    }

    /**
     * Inflated with attachToRoot true, so the button is already inside askContainer when the
     * constructor returns.
     */
    private val binding = CookLivePhoneAskTeacherBinding.inflate(
        LayoutInflater.from(askContainer.context), askContainer, true
    )
    /**
     * The initializer does not repaint the UI; setForbidden in init brings the UI in line with
     * this starting value.
     */
    private var state = State.Forbidden

    /** The sound of the teacher taking the call; null where the platform can't play it. */
    private val micApplyPlayer: MediaPlayer? = MediaPlayer.create(
        activity.applicationContext, R.raw.cook_live_mic_apply
    )

    /**
     * Kept in a field so the same instance can be removed from the engine on destroy.
     */
    private val callbackListener = object : CallbackListener {
        override fun onStartClass(startTime: Long) {
            refreshStatus()
        }

        // refreshStatus marks the teacher online first and may mark them offline again, so the
        // speaker-list check must run after it to set the final dot.
        override fun onRoomInfo(roomInfo: RoomInfo) {
            refreshStatus()
            // 因为还需要简单判断老师是否在场 所以添加此逻辑
            setTeacherOnline(roomInfo.getSpeakerByUid(episode.teacher!!.userId) != null)
        }

        override fun onUserEntered(userId: Int) {
            if (userId == episode.teacher!!.userId) {
                refreshStatus()
            }
        }

        // Only the teacher quitting forces Forbidden; other users quitting change nothing here.
        override fun onUserQuited(userId: Int) {
            if (userId == episode.teacher!!.userId) {
                setForbidden()
            }
        }

        // Any device event triggers a full recompute from roomInfo, whatever its type or values.
        override fun onDeviceEvent(type: Int, enabled: Boolean, value: Boolean) {
            refreshStatus()
        }
    }

    /**
     * The listener is detached before the player is released, so a later callback cannot reach
     * startSpeaking and start a released MediaPlayer.
     */
    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                liveEngine.removeCallbackListener(callbackListener)
                micApplyPlayer?.stop()
                micApplyPlayer?.release()
                binding.waitAnim.stopAnimation(true)
            }
        })
        liveEngine.addCallbackListener(callbackListener)
        setForbidden()
        // Clicks act only in Idle (send a request) and AskByMe (hang up); Forbidden and
        // AskWaitTeacher ignore them.
        binding.root.setOnClickListener {
            when (state) {
                State.Idle -> {
                    askTeacher()
                }

                State.AskByMe -> {
                    cancelMyAsk()
                }

                else -> {
                    // ignore
                }
            }
        }
        ImageLoader.load(binding.teacherAvatar,
            episode.teacher!!.getAvatarUrl(DimensionUtils.dpToPxInt(28))
        )
    }

    /**
     * The Idle guard means repeated calls while waiting send only one request. The state becomes
     * AskWaitTeacher locally at once, without waiting for any reply.
     */
    fun askTeacher() {
        if (Idle == state) {
            liveEngine.sendGeneralAction(1, episode.teacher!!.userId, "{}")
            setWaitingForTeacher()
        }
    }

    // 只有在老师开麦的情况下才需要进行Idle状态和别人连麦状态之间的切换
    // 同时因为别人连麦态不需要处理 所以合并在Idle态中
    fun refreshStatus() {
        // Marks the teacher online provisionally; every path that ends in setForbidden turns the
        // dot offline again.
        setTeacherOnline(true)
        // 如果课程未开始固定禁用状态
        val roomInfo = liveEngine.roomInfo
        if (roomInfo == null || !roomInfo.isClassStart) {
            setForbidden()
            return
        }
        // micIsOn records whether any speaker has micId 20. otherIsTalking is set only when a
        // speaker with audio permission has the local user's id.
        var micIsOn = false
        var otherIsTalking = false
        for (speaker in roomInfo.speakingUserList) {
            if (speaker.micId == 20) {
                micIsOn = true
            } else if (speaker.hasAudioPermission() && speaker.id.toLong() == AccountManager.getInstance().getUserId()) {
                otherIsTalking = true
            }
        }
        // Example: speakers [micId 20, local user with permission] moves AskWaitTeacher to AskByMe
        // and sends the report. Speakers [micId 20] alone moves any non-Idle state to Idle. A list
        // without micId 20 gives Forbidden.
        if (micIsOn) {
            if (otherIsTalking) {
                // 如果已经是自己开麦态 则不响应外界通知
                if (AskByMe == state) {
                    return
                }
                // The AskByMe guard above keeps repeated room updates from replaying the sound or
                // sending the report twice.
                startSpeaking()
                reportTeacherTutor()
            } else {
                if (Idle == state) {
                    return
                }
                // Also reached from Forbidden or AskWaitTeacher, so onAskEnded can receive either
                // of those as the previous state, not only AskByMe.
                stopAsk()
            }
        } else {
            setForbidden()
        }
    }

    /**
     * Callers can read the state here; it changes only through the setters in this class.
     */
    fun getState(): State {
        return state
    }

    fun startSpeaking() {
        state = AskByMe
        setEndCallUi()
        micApplyPlayer?.start()
        listener?.onAskStarted()
    }

    /**
     * Captures the previous state before overwriting it, so the listener can tell an ended call
     * from a dropped request.
     */
    fun stopAsk() {
        val original = state
        state = Idle
        setIdleUi()
        listener?.onAskEnded(original)
    }

    /**
     * Runs fully even when the state is already Forbidden, so onForbidden can fire repeatedly.
     */
    fun setForbidden() {
        state = Forbidden
        setForbiddenUi()
        listener?.onForbidden()
        setTeacherOnline(false)
    }

    fun setWaitingForTeacher() {
        state = AskWaitTeacher
        setConnectingUi()
        listener?.onWaitingTeacher()
    }

    // 只有连麦时可以取消 (the button, or the voice command 结束求助/停止求助/挂断)
    fun cancelMyAsk() {
        if (AskByMe == state) { // 如果已经是本人老师连麦, 需要结束对话
            // Hangs up by muting the local user's own id through the engine. The state then drops
            // to Idle at once rather than waiting for a room update.
            liveEngine.muteRemoteMic(AccountManager.getInstance().getUserId())
            stopAsk()
        }
    }

    /**
     * Returns the animation view so callers can adjust it further; hiding stops the animation
     * before setting GONE.
     */
    fun showWaitAnimation(anim: Boolean): SVGAImageView {
        val svgaImageView = binding.waitAnim
        if (anim) {
            svgaImageView.setVisibility(View.VISIBLE)
            svgaImageView.startAnimation()
        } else {
            svgaImageView.stopAnimation()
            svgaImageView.setVisibility(View.GONE)
        }
        return svgaImageView
    }

    /**
     * Connecting and Forbidden share colors and a non-clickable container; only the label and the
     * running wait animation tell them apart.
     */
    private fun setConnectingUi(): CookLivePhoneAskTeacherBinding {
        val v = binding
        v.container.setClickable(false)
        v.container.setStrokeColor(0x33EFEFEF)
        v.container.setFillColor(0x4D000000)
        v.status.setTextColor(0x99FFFFFF.toInt())
        v.status.text = "连线中"
        showWaitAnimation(true)
        return v
    }

    private fun setEndCallUi(): CookLivePhoneAskTeacherBinding {
        val v = binding
        v.container.setClickable(true)
        v.container.setStrokeColor(0)
        v.container.setFillColor(0xFFFF3449.toInt())
        v.status.setTextColor(0xFFFFFFFF.toInt())
        v.status.text = "结束通话"
        showWaitAnimation(false)
        return v
    }

    private fun setForbiddenUi(): CookLivePhoneAskTeacherBinding {
        val v = binding
        v.container.setClickable(false)
        v.container.setStrokeColor(0x33EFEFEF)
        v.container.setFillColor(0x4D000000)
        v.status.setTextColor(0x99FFFFFF.toInt())
        v.status.text = "求助老师"
        showWaitAnimation(false)
        return v
    }

    /**
     * Unlike the other UI setters, Idle takes its text color from resources rather than a literal
     * ARGB value.
     */
    private fun setIdleUi(): CookLivePhoneAskTeacherBinding {
        val v = binding
        v.container.setClickable(true)
        v.container.setStrokeColor(0)
        v.container.setFillColor(0xFFFEE715.toInt())
        v.status.setTextColor(v.root.context.resources.getColor(R.color.textColorPrimary))
        v.status.text = "求助老师"
        showWaitAnimation(false)
        return v
    }

    private fun setTeacherOnline(online: Boolean) {
        binding.teacherOnlineDot.setImageResource(
            if (online) R.drawable.cook_live_teacher_online else R.drawable.cook_live_teacher_offline
        )
    }

    /**
     * Fire-and-forget: the Boolean result is ignored and the subscription is not kept.
     */
    private fun reportTeacherTutor() {
        CookLiveApi.get()
            .reportTeacherTutor(userLessonId)
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(reported: Boolean) {}
            })
    }

    /**
     * onWaitingTeacher and onAskEnded must be implemented; onAskStarted and onForbidden default to
     * no-ops.
     */
    interface AskTeacherListener {
        fun onWaitingTeacher()
        fun onAskEnded(preState: State)
        // 可选
        fun onAskStarted() {}
        fun onForbidden() {}
    }
}
