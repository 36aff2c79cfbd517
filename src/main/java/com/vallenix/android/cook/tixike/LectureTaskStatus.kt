/*
 * Gives each lecture task state an integer code, not its ordinal, and a Chinese label; the codes
 * have gaps.
 */
package com.vallenix.android.cook.tixike

import unnamed.EnumValue

enum class LectureTaskStatus(@EnumValue val type: Int, val desc: String?) {
    PREVIEW(-1, "预览"),
    NOT_START(1, "未开始"),
    PROCESSING(5, "进行中"),
    UN_FINISH(7, "未完成"),
    FINISH(10, "已完成");
}
