package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

/** Finds a message again by its random number, time (seconds) and sender, or by its id (a revoke names it so). */
public class TIMMessageLocator {
    private final long rand;
    private final long timestamp;
    private final String sender;
    private final String messageID;
    public String conversationId;

    public TIMMessageLocator(long rand, long timestamp, String sender) {
        this.rand = rand;
        this.timestamp = timestamp;
        this.sender = sender;
        this.messageID = null;
    }

    /** A message of a group (groupID) or of its sender's one-to-one conversation (groupID null), by its id. */
    public TIMMessageLocator(String sender, String groupID, String messageID) {
        this.rand = 0;
        this.timestamp = 0;
        this.sender = sender;
        this.messageID = messageID;
        this.conversationId = groupID != null ? groupID : sender;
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

    /** Null when the locator was made from the random number and time. */
    public String getMessageID() {
        return messageID;
    }
}
