/*
 * Observer for a text-recognition request. On success it passes the recognized text to
 * resultConsumer, if one is set; on completion it dismisses the activity's dialog. activity must
 * be set before completion, because onComplete reads its dialog manager without a check.
 */
package com.vallenix.android.question.common.fragment;

import androidx.annotation.NonNull;

import com.vallenix.android.business.question.ocr.ShenlunRecognitionResult;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.observer.BaseObserver;

import unnamed.ItemClickConsumer;

class BaseInputFragment$InputController$3 extends BaseObserver<ShenlunRecognitionResult> {
        public FbActivity activity;
        public ItemClickConsumer<String> resultConsumer;

        @Override
        public void onSuccess(@NonNull ShenlunRecognitionResult shenlunRecognitionResult) {
            if (resultConsumer != null) {
                resultConsumer.accept(shenlunRecognitionResult.getText());
            }
        }

        @Override
        public void onComplete() {
            activity.getDialogManager().dismiss();
        }
}
