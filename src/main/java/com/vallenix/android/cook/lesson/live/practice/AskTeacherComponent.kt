/*
 * Drives the in-class help button that lets a student ask the teacher onto the mic. Engine
 * callbacks funnel into refreshState, which reads the room info and moves state among Forbidden,
 * Idle, AskWaitTeacher and AskByMe. Every state change goes through one of four private methods
 * that sets state, redraws the button through a matching show method and notifies the listener.
 * Clicks or the public requestTeacher and cancelAsk calls move from Idle to waiting and from
 * asking back to Idle. The activity's destroy event unregisters the engine callback and frees the
 * sound and the animation.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import com.vallenix.android.ui.shadow.ShadowConstraintLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import unnamed.AccountManager
import unnamed.CookLiveApi
import unnamed.ViewUtils

/**
 * 请求老师 组件
 *
 * 主要处理 随堂问
 *
 */
class AskTeacherComponent(private val activity: FbActivity,
                                   private val liveEngine: LiveEngine,
                                   private val episode: Episode,
                                   private val userLessonId: Long,
                                   private val askContainer: ShadowConstraintLayout,
                                   private val askWaitTip: View,
                                   private val listener: AskListener?) {
    /**
     * Callbacks fire on every transition, including repeated applyForbidden calls from
     * refreshState, so onForbidden can arrive while already Forbidden.
     */
    interface AskListener {
        /**
         * 等待老师请求其 开始上麦
         */
        fun onWaitingTeacher()

        /**
         * 开始随堂问
         */
        fun onAskStarted() {}

        /**
         * 退出随堂问
         */
        fun onAskStopped(previousState: State)

        fun onForbidden() {}
    }

    private val stateText: TextView = askContainer.findViewById(R.id.ask_teacher_state)
    private val askIcon: SVGAImageView = askContainer.findViewById(R.id.ask_teacher_icon)
    private val askWaitAnim: SVGAImageView = askContainer.findViewById(R.id.ask_teacher_wait_anim)
    private val svgaParser = SVGAParser(activity)
    var svgaDrawable: SVGADrawable? = null
    /** The sound of the teacher taking the call; null where the platform can't play it. */
    private val mediaPlayer: MediaPlayer? =
        MediaPlayer.create(activity.applicationContext, R.raw.cook_live_mic_apply)
    /**
     * Starts as Forbidden and stays so until room info shows the class started and mic 20 taken;
     * only startAsking, stopAsking, applyForbidden and waitForTeacher assign it.
     */
    var state = State.Forbidden
        private set

    private val callbackListener = object : CallbackListener {
        override fun onStartClass(time: Long) {
            refreshState()
        }

        override fun onDeviceEvent(role: Int, shouldSendMsg: Boolean, isTeacher: Boolean) {
            refreshState()
        }

        override fun onRoomInfo(ri: RoomInfo) {
            refreshState()
        }

        override fun onUserEntered(userId: Int) {
            // Only the teacher's arrival can change what refreshState finds; episode.teacher must
            // be non-null here or the !! throws.
            if (userId == episode.teacher!!.userId) {
                refreshState()
            }
        }

        override fun onUserQuited(userId: Int) {
            if (userId == episode.teacher!!.userId) {
                // The teacher leaving forces Forbidden at once without reading room info, and no
                // onAskStopped is sent even if an ask was running.
                applyForbidden()
            }
        }
    }

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Unregistering stops later engine callbacks from redrawing views of the destroyed
                // activity.
                liveEngine.removeCallbackListener(callbackListener)
                mediaPlayer?.stop()
                mediaPlayer?.release()
                svgaDrawable = null
                askWaitAnim.stopAnimation(true)
            }
        })
        // Registered before applyForbidden, so the button starts disabled and later room updates
        // can enable it.
        liveEngine.addCallbackListener(callbackListener)
        applyForbidden()

        askContainer.setOnClickListener {
            // Only Idle and AskByMe react; the other two states also set the container unclickable
            // in their show methods.
            when (state) {
                State.Idle -> requestTeacher()
                State.AskByMe -> cancelAsk()
                State.Forbidden -> {
                }
                State.AskWaitTeacher -> {
                }
            }
        }
    }

    /**
     * 请求老师 随堂问 (the button, or the voice command 举手求助/求助); only while Idle.
     */
    fun requestTeacher() {
        if (State.Idle == state) {
            // The action goes to the teacher's user id; no reply is read here, and leaving
            // AskWaitTeacher depends on later room info.
            liveEngine.sendGeneralAction(1, episode.teacher!!.userId, "{}")
            waitForTeacher()
        }
    }

    /**
     * 刷新随堂问状态
     */
    private fun refreshState() {
        // Worked case: class started and speakingUserList holds an entry on mic 20 plus this
        // user's entry with audio permission, giving AskByMe; the same list without this user
        // turns any non-Idle state into Idle; no entry on mic 20 gives Forbidden.
        val roomInfo = liveEngine.roomInfo
        if (roomInfo == null || !roomInfo.isClassStart) {
            applyForbidden()
            return
        }
        var isTeacherTalk = false
        var isFound = false
        roomInfo.speakingUserList.forEach {
            // 随堂问专用麦位
            if (it.micId == 20) {
                isTeacherTalk = true
            } else if (it.hasAudioPermission() && it.id.toLong() == AccountManager.getInstance().getUserId()) {
                isFound = true
            }
        }
        if (isTeacherTalk) {
            if (isFound) {
                // Guard keeps repeated room updates from replaying the sound and reporting again
                // while already asking.
                if (State.AskByMe != state) {
                    startAsking()
                    reportTeacherTutor()
                }
            } else {
                // Idle is reached only through stopAsking, so leaving Forbidden or AskWaitTeacher
                // also calls onAskStopped, with previousState telling which.
                if (State.Idle != state) {
                    stopAsking()
                }
            }
        } else {
            applyForbidden()
        }
    }

    private fun startAsking() {
        state = State.AskByMe
        showAskingState()
        mediaPlayer?.start()
        listener?.onAskStarted()
    }

    private fun stopAsking() {
        // Read before the overwrite so the listener can tell a real ask ending (AskByMe) from the
        // button merely becoming enabled.
        val preState = state
        state = State.Idle
        showIdleState()
        listener?.onAskStopped(preState)
    }

    private fun applyForbidden() {
        state = State.Forbidden
        showForbiddenState()
        listener?.onForbidden()
    }

    private fun waitForTeacher() {
        state = State.AskWaitTeacher
        showWaitingState()
        listener?.onWaitingTeacher()
    }

    /**
     * 取消随堂问 (the button, or the voice command 结束求助/停止求助/挂断); only while asking.
     */
    fun cancelAsk() {
        if (State.AskByMe == state) {
            // Mutes this user's own mic through the engine before the local state drops to Idle.
            liveEngine.muteRemoteMic(AccountManager.getInstance().getUserId())
            stopAsking()
        }
    }

    private fun setAskIcon(hasAnim: Boolean) {
        if (hasAnim) {
            // The decoded drawable is kept in svgaDrawable and reused; until a parse completes,
            // each call starts a new one.
            val svgaDrawable = this.svgaDrawable
            if (null == svgaDrawable) {
                svgaParser.decodeFromAssets("cook_live_ask_teacher.svga", object : SVGAParser.ParseCompletion {
                    override fun onError() {
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        this@AskTeacherComponent.svgaDrawable =
                            SVGADrawable(videoItem)
                        // Parsing completes asynchronously, so the state may have left
                        // AskWaitTeacher; then the drawable is only cached. onError leaves the
                        // current icon unchanged.
                        if (State.AskWaitTeacher == state) {
                            askIcon.setImageDrawable(this@AskTeacherComponent.svgaDrawable)
                            askIcon.startAnimation()
                        }
                    }
                }, null)
            } else {
                askIcon.setImageDrawable(svgaDrawable)
                askIcon.startAnimation()
            }
        } else {
            askIcon.stopAnimation()
            askIcon.setImageResource(R.drawable.cook_live_ask_teacher)
        }
    }

    private fun setWaitAnim(hasAnim: Boolean) {
        if (hasAnim) {
            askWaitAnim.visibility = View.VISIBLE
            askWaitAnim.startAnimation()
        } else {
            askWaitAnim.stopAnimation()
            askWaitAnim.visibility = View.GONE
        }
    }

    /**
     * Waiting is the only state with the animated icon and wait animation; the container is
     * unclickable so a second request can't be sent.
     */
    private fun showWaitingState() {
        askContainer.isClickable = false
        ViewUtils.setVisible(askWaitTip, true)
        askContainer.setFillColor(0xFFD5D5DE.toInt())
        stateText.text = "等待连接"
        setAskIcon(true)
        setWaitAnim(true)
    }

    private fun showAskingState() {
        askContainer.isClickable = true
        ViewUtils.setVisible(askWaitTip, false)
        askContainer.setFillColor(0xFFFF3449.toInt())
        stateText.text = "结束通话"
        setAskIcon(false)
        setWaitAnim(false)
    }

    private fun showForbiddenState() {
        askContainer.isClickable = false
        ViewUtils.setVisible(askWaitTip, false)
        askContainer.setFillColor(0xFFD5D5DE.toInt())
        stateText.text = "求助老师"
        setAskIcon(false)
        setWaitAnim(false)
    }

    private fun showIdleState() {
        askContainer.isClickable = true
        ViewUtils.setVisible(askWaitTip, false)
        askContainer.setFillColor(0xFF212121.toInt())
        stateText.text = "求助老师"
        setAskIcon(false)
        setWaitAnim(false)
    }

    enum class State {
        /**
         * 禁止
         */
        Forbidden,

        /**
         * 待机
         */
        Idle,

        /**
         * 随堂问 等待连接
         */
        AskWaitTeacher,

        /**
         * 与老师随堂问互动中
         */
        AskByMe
    }

    /**
     * Called only on entering AskByMe from refreshState; the returned Boolean is not used.
     */
    private fun reportTeacherTutor() {
        CookLiveApi.get().reportTeacherTutor(userLessonId)
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                }
            })
    }
}
