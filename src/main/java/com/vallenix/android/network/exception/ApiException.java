package com.vallenix.android.network.exception;

/** A request refused on the device before it is sent, with the message to show the user. */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
