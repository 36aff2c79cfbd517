/*
 * Hands an activity's ViewModelStore to callers as a no-argument function, reading it from the
 * activity on every call.
 */
package com.vallenix.android.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
