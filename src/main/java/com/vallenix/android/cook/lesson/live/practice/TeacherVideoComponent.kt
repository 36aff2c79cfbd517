/*
 * Shows or hides the teacher's live video in a practice lesson and draws the teacher's frames,
 * driven by live engine callbacks. The component registers its listener with the engine when built
 * and, when the activity is destroyed, releases the video view and unregisters the listener. The
 * room, user, device and mic callbacks shown all call refreshVideoVisibility, which decides
 * visibility from class start and the cook step. setTeacherVideoVisible applies that choice to the
 * view and tells videoSwitchListener only about changes. The shown flag lives on the component but
 * only the nested listener writes it.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.view.View
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.truman.common.data.RoomEvent
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.common.data.UserInfo
import com.vallenix.android.truman.common.data.YUVData
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.AccountManager
import unnamed.ActivityUtils

class TeacherVideoComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    episode: Episode,
    videoView: YUVVideoView,
    videoSwitchListener: (Boolean) -> Unit,
) {
    /**
     * Starts false, so an early hide does not call videoSwitchListener, while the first show does.
     */
    private var teacherVideoShown = false

    fun isTeacherVideoShown() = teacherVideoShown

    private var callbackListener: CallbackListener =
        TeacherVideoListener(
            activity,
            episode,
            videoView,
            liveEngine,
            this,
            videoSwitchListener
        )

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Undoes what init set up: the view is released first, then the engine stops calling
            // this listener.
            override fun onDestroy(owner: LifecycleOwner) {
                videoView.release()
                liveEngine.removeCallbackListener(callbackListener)
            }
        })
        liveEngine.addCallbackListener(callbackListener)
    }

    class TeacherVideoListener(
        private val activity: FbActivity,
        private val episode: Episode,
        private val videoView: YUVVideoView,
        private val liveEngine: LiveEngine,
        private val component: TeacherVideoComponent,
        private val videoSwitchListener: (Boolean) -> Unit,
    ) : CallbackListener {
        /** The room as last told; null until the first onRoomInfo. */
        var roomInfo: RoomInfo? = null

        override fun onVideoYUV(index: Int, userId: Int, frame: YUVData.Frame?) {
            if (!ActivityUtils.isAlive(activity)) {
                return
            }
            // Needs episode.teacher to be non-null, or the !! throws; frames from any other user
            // id are dropped.
            if (episode.teacher!!.userId == userId) {
                videoView.renderFrame(frame)
            }
        }

        override fun onRoomEvent(roomEvent: RoomEvent) {
            // Room event type 9 may change the teacher video state
            if (roomEvent.type == 9) {
                refreshVideoVisibility()
            }
        }

        override fun onUserEntered(userId: Int) {
            refreshVideoVisibility()
        }

        override fun onUserQuited(userId: Int) {
            refreshVideoVisibility()
        }

        override fun onDeviceEvent(type: Int, isOn: Boolean, isChecked: Boolean) {
            refreshVideoVisibility()
        }

        override fun onRoomInfo(roomInfo: RoomInfo) {
            this.roomInfo = roomInfo
            refreshVideoVisibility()
        }

        override fun onMicApproved(
            target: UserInfo?,
            seqId: Int,
            isOpen: Boolean,
            isStudyAudioMode: Boolean,
            isBanned: Boolean,
            isBattleMode: Boolean,
        ) {
            refreshVideoVisibility()
        }

        /**
         * Class start uses the room info last told; the cook step reads the engine's current room
         * info. A user, device or mic event that comes before the first room info changes nothing.
         */
        fun refreshVideoVisibility() {
            // The class-start check uses this field, while the branches below read
            // liveEngine.roomInfo afresh each time.
            val roomInfo = roomInfo ?: return
            if (!roomInfo.isClassStart) {
                setTeacherVideoVisible(false)
                return
            }
            // If the cook step is neither TeacherIntroduce nor UserCook, the view is left as it
            // was.
            if (RoomInfo.CookStep.TeacherIntroduce == liveEngine.roomInfo.cookStep) {
                setTeacherVideoVisible(liveEngine.roomInfo.isTeacherVideoOpened)
            } else if (RoomInfo.CookStep.UserCook == liveEngine.roomInfo.cookStep) {
                // For example, in UserCook with the teacher video opened, a user who has no
                // speaker entry gets hasAudioPermission false, so the video is hidden.
                val speakerByUid = liveEngine.roomInfo.getSpeakerByUid(AccountManager.getInstance().getUserId())
                val hasAudioPermission = speakerByUid?.hasAudioPermission() ?: false
                setTeacherVideoVisible(
                    liveEngine.roomInfo.isTeacherVideoOpened && hasAudioPermission
                )
            }
        }

        fun setTeacherVideoVisible(isShown: Boolean) {
            // The view is enabled and made visible or gone on every call, even when the state does
            // not change.
            videoView.setVideoEnabled(isShown)
            videoView.visibility = if (isShown) View.VISIBLE else View.GONE
            // Comparing before writing means videoSwitchListener fires only on a real switch: two
            // hides in a row notify at most once.
            if (component.isTeacherVideoShown() != isShown) {
                component.teacherVideoShown = isShown
                videoSwitchListener.invoke(component.isTeacherVideoShown())
            }
        }
    }
}
