package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

/** Finds a message again by its random number, time (seconds) and sender. */
public class TIMMessageLocator {
    private final long rand;
    private final long timestamp;
    private final String sender;
    public String conversationId;

    public TIMMessageLocator(long rand, long timestamp, String sender) {
        this.rand = rand;
        this.timestamp = timestamp;
        this.sender = sender;
    }

    public boolean checkEquals(TIMMessage message) {
        return message != null && message.checkEquals(this);
    }

    public long getRand() {
        return rand;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }
}
