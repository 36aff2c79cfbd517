package com.vallenix.android.business.salecenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The pay state that a sale page keeps for as long as it lives (register makes it the page's
 * own); the payment itself runs on the pay page, so nothing is kept in it yet.
 */
class SaleCentersPayViewModel : ViewModel() {
    companion object {
        @JvmStatic
        fun register(activity: FragmentActivity): SaleCentersPayViewModel =
            ViewModelProvider(activity).get(SaleCentersPayViewModel::class.java)
    }
}
