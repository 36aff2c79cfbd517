package com.vallenix.android.cook.lesson.live.practice

/**
 * The live class's voice commands, told apart by the phrases an utterance contains. Matching is
 * by substring, so the order of the checks matters: the hang-up phrases contain "求助", "重新播放"
 * contains "播放" and "计时暂停" contains "暂停", and each is tested before the shorter phrase.
 */
enum class VoiceCommand {
    NEXT_STEP, PREVIOUS_STEP, HANG_UP, ASK_TEACHER, START_CLOCK, PAUSE_CLOCK, REPLAY, PLAY, PAUSE;

    companion object {
        /** The command that the text gives, or null for none. */
        @JvmStatic
        fun of(text: String): VoiceCommand? {
            fun has(vararg phrases: String) = phrases.any { text.contains(it) }
            return when {
                has("下一步") -> NEXT_STEP
                has("上一步", "退一步") -> PREVIOUS_STEP
                has("结束求助", "停止求助", "挂断") -> HANG_UP
                has("举手求助", "求助") -> ASK_TEACHER
                has("开始计时", "计时开始", "开启计时", "计时开启") -> START_CLOCK
                has("计时暂停", "暂停计时") -> PAUSE_CLOCK
                has("重新播放", "重播") -> REPLAY
                has("播放") && !has("暂停") -> PLAY
                has("暂停") -> PAUSE
                else -> null
            }
        }
    }
}
