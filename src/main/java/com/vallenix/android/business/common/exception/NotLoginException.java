package com.vallenix.android.business.common.exception;

/** Thrown when an account value is asked for while nobody is signed in. */
public class NotLoginException extends RuntimeException {
    public NotLoginException() {
        super("not logged in");
    }
}
