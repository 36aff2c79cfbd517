package com.vallenix.android.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelInitializer

class ActivityViewModelInitializer(private val producer: () -> ViewModel) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a new factory, with producer registered under the base ViewModel class.
        return ViewModelProvider.Factory.from(
            ViewModelInitializer(ViewModel::class.java, ActivityViewModelLambda(producer))
        )
    }
}
