package com.vallenix.android.common.exception;

/** The device's external storage (where downloads are kept) is not there or not mounted. */
public class NoSdcardException extends Exception {
    public NoSdcardException() {
        super("external storage is not available");
    }
}
