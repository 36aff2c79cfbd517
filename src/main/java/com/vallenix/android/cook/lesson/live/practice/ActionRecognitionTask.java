/*
 * Wraps a recognizer and a timestamp in a Runnable whose run passes both to
 * ActionRecognition$start$2.notifyListeners, deferring that notification to whichever thread
 * executes it.
 */
package com.vallenix.android.cook.lesson.live.practice;

import unnamed.Recognizer;

public final class ActionRecognitionTask implements Runnable {
    public final long timestamp;
    public Recognizer recognizer;

    public  ActionRecognitionTask(Recognizer recognizer, long timestamp) {
        this.recognizer = recognizer;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        ActionRecognition$start$2.notifyListeners(recognizer, timestamp);
    }
}
