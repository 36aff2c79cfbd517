/*
 * Fits a no-argument ViewModel producer to the (CreationExtras) -> ViewModel shape that
 * ViewModelInitializer takes, and ignores the extras.
 */
package com.vallenix.android.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class FactoryProducer2Lambda(private val producer: () -> ViewModel) :
    (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel {
        return producer.invoke()
    }
}
