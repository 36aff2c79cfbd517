/*
 * Pairs each step-update result with an Int code: SUCCESS is 1, and the eight other constants take
 * distinct values from -1 to -8.
 */
package com.vallenix.android.cook.lesson.live

enum class StepUpdateCode(val value: Int) {
    SUCCESS(1),
    NO_EXERCISE(-1),
    GET_LOCK_FAILED(-2),
    TEACHER_NO_SHEET(-3),
    STEP_PARAM_WRONG(-4),
    EXERCISE_CLOCK_NOT_PASS_STEP(-5),
    EXERCISE_TEACHER_PASS_STEP(-6),
    EXERCISE_VERSION_LOW(-7),
    EXERCISE_FINISHED(-8);
}
