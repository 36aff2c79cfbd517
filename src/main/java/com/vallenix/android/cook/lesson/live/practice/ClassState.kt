/*
 * Names four lesson phases, from not started to ended.
 */
package com.vallenix.android.cook.lesson.live.practice

enum class ClassState {
    NotStart,
    ClassStart,
    UserCook,
    ClassEnd
}
