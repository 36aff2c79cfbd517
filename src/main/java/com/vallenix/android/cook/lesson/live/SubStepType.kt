/*
 * Four sub-step kinds coded 10 to 40. The first two match the codes and labels of
 * PracticeLessonParentStepType.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class SubStepType(@EnumValue val type: Int, val desc: String) {

    Material(10, "准备物料"),
    PreClass(20, "课前预习"),
    Weighing(30, "食材称量"),
    Live(40, "直播课"),
}
