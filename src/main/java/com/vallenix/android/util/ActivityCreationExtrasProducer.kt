/*
 * Hands an activity's default ViewModel creation extras to callers as a no-argument function,
 * reading them from the activity on every call.
 */
package com.vallenix.android.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
