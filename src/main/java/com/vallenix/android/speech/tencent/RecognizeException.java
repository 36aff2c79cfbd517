package com.vallenix.android.speech.tencent;

/** A recognition that the service answered with an error: its code (e.g. "FailedOperation") and message. */
public class RecognizeException extends Exception {
    private final String code;

    public RecognizeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
