package com.tencent.imsdk.ext.message;

/** The text a user left unsent in a conversation. */
public class TIMMessageDraft {
    private final String text;

    public TIMMessageDraft(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
