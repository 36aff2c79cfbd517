package com.vallenix.android.cook.lesson.live

import unnamed.TypeValue

/**
 * IMAGE has type 0 and VIDEO has type 1; renumbering changes those codes.
 */
enum class CookStepUiType(@field:TypeValue val type: Int) {
    IMAGE(0), VIDEO(1)
}
