/*
 * Shows a live lesson teacher's avatar, name and online badge inside the given container, and
 * keeps the badge in step with the live engine's room events. On construction it inflates the
 * layout into the container and registers a callback listener with the engine, which is removed
 * when the lifecycle owner is destroyed. Room info snapshots and enter and quit events for the
 * teacher's user id all lead to updateOnlineState, which restyles the badge.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookLiveTeacherBinding
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import unnamed.DimensionUtils
import unnamed.ImageLoader
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class TeacherStateComponent(
    lifecycleOwner: LifecycleOwner,
    liveEngine: LiveEngine,
    episode: Episode,
    teacherContainer: ViewGroup
) {

    private val binding = CookLiveTeacherBinding.inflate(
        LayoutInflater.from(teacherContainer.context), teacherContainer, true
    )

    /**
     * Construction throws a NullPointerException here if the episode has no teacher, before any
     * listener is registered.
     */
    private val teacherUserId = episode.teacher!!.userId

    private val callbackListener = object : CallbackListener {
        override fun onRoomInfo(roomInfo: RoomInfo) {
            // A room snapshot can set the badge either way: the teacher counts as online only
            // while listed as a speaker.
            val online = roomInfo.getSpeakerByUid(teacherUserId) != null
            updateOnlineState(online)
        }

        override fun onUserEntered(uid: Int) {
            if (teacherUserId == uid) {
                updateOnlineState(true)
            }
        }

        override fun onUserQuited(uid: Int) {
            if (teacherUserId == uid) {
                updateOnlineState(false)
            }
        }
    }

    init {
        // Stop listening to the live engine once the owner is destroyed
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                liveEngine.removeCallbackListener(callbackListener)
            }
        })
        liveEngine.addCallbackListener(callbackListener)

        ImageLoader.load(binding.teacherAvatar, episode.teacher!!.getAvatarUrl(DimensionUtils.dpToPxInt(28)))
        binding.teacherName.text = "${episode.teacher!!.name}老师"
    }

    /**
     * Each call sets the label, fill, text color and dot together, so the badge shows one state.
     */
    fun updateOnlineState(online: Boolean) {
        binding.teacherOnlineText.text = if (online) "在线" else "不在教室"
        binding.teacherOnlineText.setFillColor(if (online) 0x142ABD23 else 0xFFEFEFF4.toInt())
        binding.teacherOnlineText.setTextColor(if (online) 0xFF08B900.toInt() else 0xFF8C8F90.toInt())
        binding.teacherOnlineDot.setImageResource(if (online) R.drawable.cook_live_teacher_online else R.drawable.cook_live_teacher_offline)
    }
}
