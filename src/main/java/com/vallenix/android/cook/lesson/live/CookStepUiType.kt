/*
 * Media kinds a cook step can show, each tagged with an integer code.
 */
package com.vallenix.android.cook.lesson.live

import unnamed.EnumValue

enum class CookStepUiType(@field:EnumValue val type: Int) {
    IMAGE(0), VIDEO(1)
}
