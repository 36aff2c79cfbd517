package com.vallenix.android.cook.lesson.live.practice

import android.view.View
import android.widget.TextView
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import com.vallenix.android.ui.shadow.ShadowConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import unnamed.AccountManager2
import unnamed.CookLiveApi
import unnamed.ViewUtils
import unnamed.cz3
import unnamed.i81
import unnamed.z37

/**
 * 请求老师 组件
 *
 * 主要处理 随堂问
 *
 */
internal class AskTeacherComponent(private val activity: FbActivity,
                                   private val liveEngine: LiveEngine,
                                   private val episode: Episode,
                                   private val userLessonId: Long,
                                   private val askContainer: ShadowConstraintLayout,
                                   private val askWaitTip: View,
                                   private val listener: AskListener?) {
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
    var svgaDrawable: z37? = null
    private val mediaPlayer =
        MediaPlayer.create(activity.applicationContext, R.raw.cook_live_mic_apply)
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
            // The episode must have a teacher, or this throws. Only the teacher's own enter and
            // quit events matter here.
            if (userId == episode.teacher!!.userId) {
                refreshState()
            }
        }

        override fun onUserQuited(userId: Int) {
            // When the teacher quits, asking is forbidden at once without reading roomInfo.
            if (userId == episode.teacher!!.userId) {
                applyForbidden()
            }
        }
    }

    init {
        activity.lifecycle.a(object : i81 {
            override fun onDestroy(owner: cz3) {
                // The listener is removed so engine callbacks no longer touch views or the player
                // after destroy.
                liveEngine.removeCallbackListener(callbackListener)
                mediaPlayer.stop()
                mediaPlayer.release()
                svgaDrawable?.a()
                askWaitAnim.h()
            }
        })
        liveEngine.addCallbackListener(callbackListener)
        // The component starts Forbidden until a room callback refreshes it.
        applyForbidden()

        askContainer.setOnClickListener {
            // Clicks act only in Idle, which starts a request, and in AskByMe, which cancels it.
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
     * 请求老师 随堂问
     */
    private fun requestTeacher() {
        if (State.Idle == state) {
            // Only the request is sent here. Leaving AskWaitTeacher depends on later engine
            // callbacks reaching refreshState.
            liveEngine.sendGeneralAction(1, episode.teacher!!.userId, "{}")
            waitForTeacher()
        }
    }

    /**
     * 刷新随堂问状态
     */
    private fun refreshState() {
        // Until the class has started, the component stays Forbidden whatever the speaker list
        // says.
        if (!liveEngine.roomInfo.isClassStart) {
            applyForbidden()
            return
        }
        var isTeacherTalk = false
        var isFound = false
        // A speaker on mic 20 is what enables asking. Separately, the current user holding audio
        // permission on any other mic counts as being connected.
        liveEngine.roomInfo.speakingUserList.forEach {
            // 随堂问专用麦位
            if (it.micId == 20) {
                isTeacherTalk = true
            } else if (it.hasAudioPermission() && AccountManager2.isCurrentUser(it.id)) {
                isFound = true
            }
        }
        if (isTeacherTalk) {
            if (isFound) {
                // The guard keeps repeated callbacks from replaying the sound, the listener call
                // and the report while already asking.
                if (State.AskByMe != state) {
                    startAsking()
                    reportTeacherTutor()
                }
            } else {
                // This also moves AskWaitTeacher or Forbidden to Idle, so onAskStopped can receive
                // either of those as previousState.
                if (State.Idle != state) {
                    stopAsking()
                }
            }
        } else {
            // With no speaker on mic 20, an ongoing ask or wait is dropped straight to Forbidden,
            // with no onAskStopped call.
            applyForbidden()
        }
    }

    private fun startAsking() {
        state = State.AskByMe
        showAskingState()
        mediaPlayer.start()
        listener?.onAskStarted()
    }

    private fun stopAsking() {
        // The previous state is kept before it is overwritten, so the listener can tell a wait
        // from an active ask.
        val preState = state
        state = State.Idle
        showIdleState()
        listener?.onAskStopped(preState)
    }

    /**
     * onForbidden fires on every call, even when the state is already Forbidden.
     */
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
     * 取消随堂问
     */
    private fun cancelAsk() {
        if (State.AskByMe == state) {
            // The mic is muted before going Idle. A later refresh then finds no own mic, and
            // because the state is already Idle it does nothing.
            liveEngine.muteRemoteMic(AccountManager2.getInstance().getUserId())
            stopAsking()
        }
    }

    private fun setAskIcon(hasAnim: Boolean) {
        if (hasAnim) {
            // The local copy allows a null check on the var. The parsed drawable is cached, so
            // only the first animated call parses asynchronously.
            val svgaDrawable = this.svgaDrawable
            if (null == svgaDrawable) {
                svgaParser.n("cook_live_ask_teacher.svga", object : SVGAParser.c {
                    override fun a() {
                    }

                    override fun b(videoItem: SVGAVideoEntity) {
                        this@AskTeacherComponent.svgaDrawable =
                            z37(videoItem)
                        askIcon.setImageDrawable(this@AskTeacherComponent.svgaDrawable)
                        askIcon.s()
                    }
                })
            } else {
                askIcon.setImageDrawable(svgaDrawable)
                askIcon.s()
            }
        } else {
            askIcon.w()
            askIcon.setImageResource(R.drawable.cook_live_ask_teacher)
        }
    }

    private fun setWaitAnim(hasAnim: Boolean) {
        if (hasAnim) {
            askWaitAnim.visibility = View.VISIBLE
            askWaitAnim.s()
        } else {
            askWaitAnim.w()
            askWaitAnim.visibility = View.GONE
        }
    }

    private fun showWaitingState() {
        // The container is not clickable while waiting, so a pending request cannot be cancelled
        // from the UI.
        askContainer.isClickable = false
        ViewUtils.setVisible(askWaitTip, true)
        askContainer.setBgColor(0xFFD5D5DE.toInt())
        stateText.text = "等待连接"
        setAskIcon(true)
        setWaitAnim(true)
    }

    private fun showAskingState() {
        askContainer.isClickable = true
        ViewUtils.setVisible(askWaitTip, false)
        askContainer.setBgColor(0xFFFF3449.toInt())
        stateText.text = "结束通话"
        setAskIcon(false)
        setWaitAnim(false)
    }

    private fun showForbiddenState() {
        askContainer.isClickable = false
        ViewUtils.setVisible(askWaitTip, false)
        askContainer.setBgColor(0xFFD5D5DE.toInt())
        stateText.text = "求助老师"
        setAskIcon(false)
        setWaitAnim(false)
    }

    private fun showIdleState() {
        askContainer.isClickable = true
        ViewUtils.setVisible(askWaitTip, false)
        askContainer.setBgColor(0xFF212121.toInt())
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
     * The server response is ignored. The report is sent each time a new ask starts.
     */
    private fun reportTeacherTutor() {
        CookLiveApi.Companion.get().reportTeacherTutor(userLessonId)
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                }
            })
    }
}
