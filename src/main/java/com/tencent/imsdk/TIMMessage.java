package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Objects;

/** A message of the app's IM layer, wrapping the SDK's V2 message. */
public class TIMMessage {
    public V2TIMMessage v2TIMMessage;

    /** An empty message, without elements. */
    public TIMMessage() {
        this(new V2TIMMessage());
    }

    public TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    /** Time in seconds. */
    public long timestamp() {
        return v2TIMMessage.getTimestamp();
    }

    public long getRand() {
        return v2TIMMessage.getRandom();
    }

    public long getSeq() {
        return v2TIMMessage.getSeq();
    }

    public String getSender() {
        return v2TIMMessage.getSender();
    }

    public String getNickName() {
        return v2TIMMessage.getNickName();
    }

    public boolean isSelf() {
        return v2TIMMessage.isSelf();
    }

    /** The conversation the message belongs to: its group, else the other user. */
    public TIMConversation getConversation() {
        String groupID = v2TIMMessage.getGroupID();
        return groupID != null
                ? new TIMConversation(TIMConversationType.Group, groupID)
                : new TIMConversation(TIMConversationType.C2C, v2TIMMessage.getUserID());
    }

    public TIMMessageStatus status() {
        switch (v2TIMMessage.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                return TIMMessageStatus.SendSucc;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                return TIMMessageStatus.SendFail;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                return TIMMessageStatus.HasRevoked;
            default:
                return TIMMessageStatus.Sending;
        }
    }

    /** Takes what the message carries besides its content (its quote and extra data) from another. */
    public void copyFrom(TIMMessage other) {
        v2TIMMessage.setCloudCustomData(other.v2TIMMessage.getCloudCustomData());
    }

    /** Called once a voice message is sent; this layer keeps nothing of a message besides the SDK's, so there is nothing to drop. */
    public void clearCache() {
    }

    public TIMMessageLocator getMessageLocator() {
        TIMMessageLocator locator = new TIMMessageLocator(getRand(), timestamp(), getSender());
        locator.conversationId = getConversation().getPeer();
        return locator;
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        if (locator != null && locator.getMessageID() != null) {
            return locator.getMessageID().equals(v2TIMMessage.getMsgID());
        }
        return locator != null && locator.getRand() == getRand() && locator.getTimestamp() == timestamp()
                && Objects.equals(locator.getSender(), getSender());
    }
}
