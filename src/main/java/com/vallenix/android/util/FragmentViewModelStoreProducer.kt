/*
 * Hands a fragment's ViewModelStore to callers as a no-argument function, reading it from the
 * fragment on every call.
 */
package com.vallenix.android.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
