package com.vallenix.android.cook.lesson.live

import unnamed.TypeValue

/**
 * Each constant must supply its Int type code through the constructor.
 */
enum class CookStepPassType(@field:TypeValue val type: Int)
