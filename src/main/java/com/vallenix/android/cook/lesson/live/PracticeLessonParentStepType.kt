/*
 * Gives three lesson stages the @EnumValue codes 10, 20 and 30; desc defaults to empty.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

// 一级层级
enum class PracticeLessonParentStepType(@EnumValue val type: Int, val desc: String = "") {

    Material(10, "准备物料"),
    PreClass(20, "课前预习"),
    Exercise(30, "实操课")
}
