package com.vallenix.android.network.exception;

import okhttp3.Response;

/** An HTTP answer whose status is not the one expected; carries the status and the response. */
public class HttpStatusException extends RuntimeException {
    private final int code;
    private final transient Response response;

    public HttpStatusException(int code, Response response) {
        super("HTTP " + code);
        this.code = code;
        this.response = response;
    }

    public int getCode() {
        return code;
    }
}
