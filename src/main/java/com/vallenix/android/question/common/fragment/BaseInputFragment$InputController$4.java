/*
 * Observer that hands the SmartpenAnswer delivered on success to resultConsumer. With no consumer
 * set the result is dropped, and no completion or error handling is added here.
 */
package com.vallenix.android.question.common.fragment;

import androidx.annotation.NonNull;

import com.vallenix.android.business.question.data.answer.SmartpenAnswer;
import com.vallenix.android.retrofit.observer.BaseObserver;

import unnamed.ItemClickConsumer;

class BaseInputFragment$InputController$4 extends BaseObserver<SmartpenAnswer> {
       public ItemClickConsumer<SmartpenAnswer> resultConsumer;

        @Override
        public void onSuccess(@NonNull SmartpenAnswer smartpenAnswer) {
            if (resultConsumer != null) {
                resultConsumer.accept(smartpenAnswer);
            }
        }
    }
