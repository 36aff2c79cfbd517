/*
 * Immutable record of a quoted message, filled once by the constructor with all seven values;
 * CloudCustomData carries one as the message a reply points to. Only the id, sender and abstract
 * have getters; the version, time, seq and type are kept but have no getter in this class.
 */
package com.vallenix.android.im.data.custom;

/** The message a reply quotes, as the reply carries it in its cloud custom data. */
public class QuoteData {
    private final int version;
    private final String messageID;
    private final String messageSender;
    private final String messageAbstract;
    private final long messageTime;
    private final long messageSeq;
    private final int messageType;

    public QuoteData(int version, String messageID, String messageSender, String messageAbstract, long messageTime,
                     long messageSeq, int messageType) {
        this.version = version;
        this.messageID = messageID;
        this.messageSender = messageSender;
        this.messageAbstract = messageAbstract;
        this.messageTime = messageTime;
        this.messageSeq = messageSeq;
        this.messageType = messageType;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getMessageSender() {
        return messageSender;
    }

    public String getMessageAbstract() {
        return messageAbstract;
    }
}
