package com.vallenix.android.retrofit.exception;

/** A backend answer whose code is not success; carries that code and the answer's message. */
public class ApiRspContentException extends RuntimeException {
    private final int code;

    public ApiRspContentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
