/*
 * Codes three material kinds as @EnumValue integers 1 to 3, each with a label.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class MaterialType(@EnumValue val type: Int, val desc: String) {

    Ingredient(1, "食材"),
    Tool(2, "工具"),
    Equipment(3, "设备");
}
