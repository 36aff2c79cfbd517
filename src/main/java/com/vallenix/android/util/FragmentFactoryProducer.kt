/*
 * Hands a fragment's default ViewModelProvider factory to callers as a no-argument function,
 * fetching it from the fragment on every call.
 */
package com.vallenix.android.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.defaultViewModelProviderFactory
    }
}
