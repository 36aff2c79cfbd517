/*
 * Builds a factory that always makes its ViewModel by calling the given producer. The producer is
 * wrapped in FactoryProducer2Lambda inside a ViewModelInitializer, and the returned factory
 * forwards each request to that inner factory and casts the result to T.
 */
package com.vallenix.android.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class FactoryProducer2Initializer(private val producer: () -> ViewModel) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = ViewModelProvider.Factory.from(
            ViewModelInitializer(ViewModel::class.java, FactoryProducer2Lambda(producer))
        )
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // The inner factory knows only ViewModel::class.java, so the lookup uses that key
                // and the requested modelClass is not consulted.
                @Suppress("UNCHECKED_CAST")
                return factory.create(ViewModel::class.java, extras) as T
            }
        }
    }
}
