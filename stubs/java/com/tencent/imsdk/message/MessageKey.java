/* Stand-in: how the IM SDK's message core names a message (not public in the SDK); see MessageCenter. */
package com.tencent.imsdk.message;

/** A message by its sender, its group (null for a one-to-one message) and its id. */
public class MessageKey {
    private final String senderUserID;
    private final String groupID;
    private final String messageID;

    public MessageKey(String senderUserID, String groupID, String messageID) {
        this.senderUserID = senderUserID;
        this.groupID = groupID;
        this.messageID = messageID;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getMessageID() {
        return messageID;
    }
}
