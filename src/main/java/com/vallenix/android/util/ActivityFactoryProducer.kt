/*
 * Hands an activity's default ViewModelProvider factory to callers as a no-argument function,
 * fetching it from the activity on every call.
 */
package com.vallenix.android.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
