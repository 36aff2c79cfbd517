package com.vallenix.android.cook.lesson.live

/**
 * Lists the clock states, each pairing an integer code with a display label.
 */
enum class ClockStatus(
    val type: Int,
    val desc: String
) {
    NOT_START(-2, "未开始"),
    RUNNING(0, "进行中"),
    FINISHED(1, "已完成");

}
