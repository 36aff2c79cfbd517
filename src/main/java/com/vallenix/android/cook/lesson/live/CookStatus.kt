/*
 * Lists four completion states, each tied to an @EnumValue integer from 0 to 3.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class CookStatus(@EnumValue val status: Int) {

    // 未完成
    UNFINISHED(0),

    // 全部完成
    ALL_FINISHED(1),

    // 指定类型完成
    SPECIFY_FINISHED(2),

    // 学生完成
    STUDENT_FINISHED(3)
}
