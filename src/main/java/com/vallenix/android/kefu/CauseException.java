package com.vallenix.android.kefu;

/** The customer-service login refused: the helpdesk's error code, carried up to the chat screen. */
public class CauseException extends Exception {
    private final int errCode;

    public CauseException(int errCode) {
        super("kefu login failed: " + errCode);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return getMessage();
    }
}
