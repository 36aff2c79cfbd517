/*
 * Pairs each exercise mode with an integer code and a readable description.
 */
package com.vallenix.android.cook.lesson.live

enum class ExerciseType(val type: Int, val desc: String) {
    LIVE(0, "直播，有老师模式"),
    REPLAY(1, "跟做回顾，无老师模式")
}
