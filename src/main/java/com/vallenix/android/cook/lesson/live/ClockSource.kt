/*
 * Pairs each clock source with its @EnumValue integer code and a label.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class ClockSource(@EnumValue val type: Int, val desc: String) {
    DEFAULT(0, "后台配置"),
    TEACHER(1, "老师追加"),
}
