/*
 * Kinds of exercise notification, each tagged with an integer code.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class ExerciseNotifyType(
    @field:EnumValue
    val type: Int
) {
    EXERCISE_UPDATE(1),
    CLOCK_END(2),
    /**
     * Codes are not contiguous, so ordinal and code differ: this constant has ordinal 2 but type
     * 4.
     */
    CLOCK_TEACHER_ADD(4),
    EXERCISE_END(5)
}
