/*
 * Observer for one recognition call. It turns a missing response or an error reported by the
 * service into a RecognizeException failure. It then delivers both outcomes to the
 * RecognizeCallback by posting through AppExecutor rather than calling the callback directly.
 */
package com.vallenix.android.speech.tencent;

import androidx.annotation.NonNull;

import com.vallenix.android.common.AppExecutor;
import com.vallenix.android.retrofit.observer.BaseObserver;

import unnamed.RecognizeCallback;

class OneSentenceRecognizer$1 extends BaseObserver<RecognizeResult> {
    public RecognizeCallback callback;

    @Override // com.vallenix.android.retrofit.observer.BaseObserver
    public void onFailure(final int code, final Throwable error) {
        // The base class handles the failure first, and only then is the callback notified.
        super.onFailure(code, error);
        // The field is copied into a local, so the posted lambda captures the callback as it was
        // at this moment.
        RecognizeCallback callback = this.callback;
        AppExecutor.getInstance().post(() -> OneSentenceRecognizer$1.notifyError(callback, error));
    }

    @Override // com.vallenix.android.retrofit.observer.BaseObserver
    public void onSuccess(@NonNull final RecognizeResult result) {
        if (result.getResponse() == null) {
            // A response with no body is reported with code -1, like an error reported by the
            // service.
            onFailure(-1, new RecognizeException("NullResponse", "Response is null."));
        } else if (result.getResponse().getError() != null) {
            RecognizeResult.Error error = result.getResponse().getError();
            // The service's own error code and message are carried into the exception.
            onFailure(-1, new RecognizeException(error.getCode(), error.getMessage()));
        } else {
            final String text = result.getResponse().getResultText();
            RecognizeCallback callback = this.callback;
            // The text and the full result are both delivered, so callers can also read word
            // timings or the request id.
            AppExecutor.getInstance().post(() -> OneSentenceRecognizer$1.notifySuccess(callback, text, result));
        }
    }

    public static void notifyError(RecognizeCallback callback, Throwable error) {
        callback.onError(error);
    }

    public static void notifySuccess(RecognizeCallback callback, String text, RecognizeResult result) {
        // Null text becomes an empty string, so the callback never receives null text.
        if (text == null) {
            text = "";
        }
        callback.onResult(text, result);
    }
}
