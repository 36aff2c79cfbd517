/*
 * When the observed owner is destroyed, passes lifecycleHelper to l4.a and then to l4.b, in that
 * order.
 */
package com.vallenix.android.cook.lesson.live.practice

import unnamed.l4
import unnamed.o71
import unnamed.qx3

class ActionRecognitionLifecycleObserver : o71 {

    lateinit var lifecycleHelper: l4

    override fun onDestroy(owner: qx3) {
        l4.a(lifecycleHelper)
        l4.b(lifecycleHelper)
    }
}
