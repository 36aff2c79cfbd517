/*
 * Tracks the state of a live cooking class by listening to live engine callbacks, and reports each
 * state change both to a LiveData and to the caller's callback. Room info, class start and end,
 * room event type 9 and targeted type-5 general messages drive the changes, and all of them go
 * through updateState. Type-5 messages can also replace the exercise held in the shared exercise
 * LiveData. The listener registers when the component is built and is removed when the activity is
 * destroyed.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.ExerciseNotifyType
import com.vallenix.android.cook.lesson.live.ExerciseSubmitNotify
import com.vallenix.android.cook.lesson.live.ExerciseUpdateNotify
import com.vallenix.android.truman.common.data.GeneralMessage
import com.vallenix.android.truman.common.data.RoomEvent
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import unnamed.AccountManager
import unnamed.GsonUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken

class ClassStateComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    exerciseLiveData: MutableLiveData<CookExercise?>,
    private val stateCallback: (state: ClassState) -> Unit
) {

    /**
     * Starts at NotStart until the engine reports otherwise. Later values arrive through
     * postValue, so observers see them on the main thread some time after the callback.
     */
    val stateLiveData = MutableLiveData(ClassState.NotStart)

    val callbackListener = object : CallbackListener {
        
        // Holds the latest room info from onRoomInfo. While it is null, onRoomEvent ignores event
        // type 9.
        private var roomInfo: RoomInfo? = null

        override fun onEndClass() {
            updateState(ClassState.ClassEnd)
        }

        override fun onGeneralMsgPkt(message: GeneralMessage) {
            when (message.messageType) {
                5 -> {
                    // Messages with no target list are dropped. Otherwise only messages whose
                    // targets include the current user's id go on.
                    val targetUserIds = message.targetUserIds.takeUnless { it == null } ?: return
                    if (!targetUserIds.contains(AccountManager.getInstance().getUserId().toInt())) {
                        return
                    }

                    val msgMap = GsonUtils.fromJson<Map<String, Any>>(
                        message.message,
                        object : TypeToken<Map<String, Any>>() {}.type
                    )
                    if (!msgMap.containsKey("type")) {
                        return
                    }
                    // Gson parses untyped JSON numbers as Double, so a type of 2 arrives as 2.0.
                    // Going through the string, then a float, then toInt gives 2 to compare with
                    // the notify types.
                    val typeDouble = msgMap["type"].toString().toFloat()
                    val type = typeDouble.toInt()
                    if (type == ExerciseNotifyType.EXERCISE_UPDATE.type) {
                        val exerciseUpdateNotify = GsonUtils.fromJson(
                            msgMap["content"].toString(),
                            ExerciseUpdateNotify::class.java
                        )
                        // a step that differs from the local one is marked as operated by the teacher
                        val exercise = exerciseLiveData.value
                        // This also covers the case where no exercise is held locally yet. The
                        // incoming exercise is then always flagged as teacher-operated before it
                        // is posted.
                        if (exercise == null || exercise.currStepIndex != exerciseUpdateNotify.exercise.currStepIndex) {
                            exerciseUpdateNotify.exercise.teacherOperate = true
                        }
                        exerciseLiveData.postValue(exerciseUpdateNotify.exercise)
                    } else if (type == ExerciseNotifyType.EXERCISE_END.type) {
                        val submitNotify = GsonUtils.fromJson(
                            msgMap["content"].toString(),
                            ExerciseSubmitNotify::class.java
                        )
                        // An exercise-end notice ends the class only when its userId matches the
                        // current account. Notices about other users are ignored.
                        if (submitNotify.userId.toLong() == AccountManager.getInstance().getUserId()) {
                            updateState(ClassState.ClassEnd)
                        }
                    }
                }
                else -> return
            }
        }

        override fun onRoomEvent(roomEvent: RoomEvent) {
            when (roomEvent.type) {
                9 -> {
                    // Room event type 9 moves to UserCook only if the last room info was in the
                    // UserCook step.
                    if (roomInfo?.cookStep == RoomInfo.CookStep.UserCook) {
                        updateState(ClassState.UserCook)
                    }
                }
            }
        }

        override fun onRoomInfo(roomInfo: RoomInfo) {
            this.roomInfo = roomInfo
            // A started room maps to UserCook or ClassStart by its cook step. A room that has not
            // started resets the state to NotStart, even after ClassEnd.
            if (roomInfo.isClassStart) {
                updateState(
                    if (roomInfo.cookStep == RoomInfo.CookStep.UserCook) ClassState.UserCook
                    else ClassState.ClassStart
                )
            } else {
                updateState(ClassState.NotStart)
            }
        }

        override fun onStartClass(time: Long) {
            updateState(ClassState.ClassStart)
        }
    }

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removes the same listener instance that init added, tied to the activity's
                // destroy event.
                liveEngine.removeCallbackListener(callbackListener)
            }
        })
        // Because registration happens during construction, callbacks can fire before anyone
        // observes stateLiveData. The LiveData still keeps the latest posted value for late
        // observers.
        liveEngine.addCallbackListener(callbackListener)
    }


    private fun updateState(state: ClassState) {
        // postValue allows this to be called off the main thread. The callback, by contrast, runs
        // at once on the calling thread, so it sees the new state before LiveData observers do.
        stateLiveData.postValue(state)
        stateCallback(state)
    }

}
