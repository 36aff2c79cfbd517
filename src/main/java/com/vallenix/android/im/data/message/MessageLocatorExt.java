package com.vallenix.android.im.data.message;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.Serializable;

/**
 * Where a message to show lies (a route parameter of the chat): the message's random number, time
 * and sender, the receiver, its id in the server's store and its conversation's id there, and the
 * tip to show when it is not found.
 */
public class MessageLocatorExt implements Serializable {
    private final long rand;
    private final long time;
    private final String sender;
    private final String receiver;
    private final long msgIdInDb;
    private long conversationId;
    public String notFoundTip;

    public MessageLocatorExt(long rand, long time, String sender, String receiver, long msgIdInDb) {
        this.rand = rand;
        this.time = time;
        this.sender = sender;
        this.receiver = receiver;
        this.msgIdInDb = msgIdInDb;
    }

    public TIMMessageLocator timMessageLocator() {
        return new TIMMessageLocator(rand, time, sender);
    }

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getMsgIdInDb() {
        return msgIdInDb;
    }
}
