package com.vallenix.android.im.data.custom;

/** The JSON a message carries beside its content (V2TIMMessage's cloud custom data): the message it replies to. */
public class CloudCustomData {
    private final QuoteData messageReply;

    public CloudCustomData(QuoteData messageReply) {
        this.messageReply = messageReply;
    }

    public QuoteData getMessageReply() {
        return messageReply;
    }
}
