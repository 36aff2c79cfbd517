/*
 * Hands a fragment's default ViewModel creation extras to callers as a no-argument function,
 * reading them from the fragment on every call.
 */
package com.vallenix.android.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProducer(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.defaultViewModelCreationExtras
    }
}
