/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** A conversation as the logged-in user sees it: the other user or the group, its unread count, last message and draft. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String userID;
    final String groupID;
    final int unreadCount;
    final V2TIMMessage lastMessage;
    final String draftText;

    V2TIMConversation(int type, String peer, int unreadCount, V2TIMMessage lastMessage, String draftText) {
        this.type = type;
        this.userID = type == V2TIM_C2C ? peer : null;
        this.groupID = type == V2TIM_GROUP ? peer : null;
        this.conversationID = (type == V2TIM_GROUP ? "group_" : "c2c_") + peer;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draftText = draftText;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The newest message the user has not deleted; null when there is none. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }
}
