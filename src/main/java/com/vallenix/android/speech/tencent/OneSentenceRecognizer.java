package com.vallenix.android.speech.tencent;

import unnamed.RecognizeCallback;
import unnamed.RecognizeTask;

/**
 * Recognises one sentence of recorded speech through TencentSpeechClient and hands the text or
 * the error to the callback on the main thread.
 */
public class OneSentenceRecognizer {

    public void recognize(RecognizeTask task, RecognizeCallback callback) {
        OneSentenceRecognizer$1 observer = new OneSentenceRecognizer$1();
        observer.callback = callback;
        TencentSpeechClient.getInstance().recognize(task).subscribe(observer);
    }
}
