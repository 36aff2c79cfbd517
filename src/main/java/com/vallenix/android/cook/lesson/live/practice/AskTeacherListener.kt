/*
 * Pauses step video and voice recognition while a teacher call runs, and resumes recognition only
 * when the ended call was the user's own.
 */
package com.vallenix.android.cook.lesson.live.practice

class AskTeacherListener(
    private val stepDetailComponent: StepDetailComponent,
    private val voiceCommandComponent: () -> VoiceCommandComponent?
) : AskTeacherComponent.AskListener {
    /** Waiting for the teacher changes nothing here. */
    override fun onWaitingTeacher() {}

    override fun onAskStarted() {
        stepDetailComponent.resetPlayer()
        voiceCommandComponent()?.stopRecognizing()
    }

    override fun onAskStopped(lastState: AskTeacherComponent.State) {
        if (AskTeacherComponent.State.AskByMe == lastState) {
            voiceCommandComponent()?.startRecognizing()
        }
    }
}
