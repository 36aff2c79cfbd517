package com.vallenix.android.im.loader;

/** A chat load that found nothing to show (no group, no friend, no profile). */
public class EmptyDataException extends Exception {
    public EmptyDataException(String message) {
        super(message);
    }
}
