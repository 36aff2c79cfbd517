/*
 * Enum carrying an integer type code in a field annotated with EnumValue.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class CookStepPassType(@field:EnumValue val type: Int)
