/*
 * Wraps an IM conversation and adds the display data the lists need. Peer, type and unread count
 * are read from the wrapped conversation on every call, so they follow the SDK's current state;
 * the other values are plain fields that stay null, 0 or false until a caller sets them.
 */
package com.vallenix.android.im.data.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.vallenix.android.im.data.message.Message;

/**
 * A conversation as the lists show it, over its IM conversation: the name and avatar to show, the
 * last message and its time (milliseconds), the teacher type and name colour of a friend, and
 * whether the list shows it at all.
 */
public class Conversation {
    private final TIMConversation timConversation;
    private String name;
    private String avatarUrl;
    private Message lastMessage;
    /**
     * Stored on its own rather than read from lastMessage.
     */
    private long lastMessageTime;
    private int teacherType;
    private String nickColor;
    /**
     * Defaults to false, so a conversation is not shown until setShow(true).
     */
    private boolean show;
    /**
     * Set by callers; nothing in this class derives it from the messages.
     */
    private boolean hasUnreadAtMe;

    public Conversation(TIMConversation timConversation) {
        this.timConversation = timConversation;
    }

    public TIMConversation getTimConversation() {
        return timConversation;
    }

    public String getPeer() {
        return timConversation.getPeer();
    }

    public TIMConversationType getType() {
        return timConversation.getType();
    }

    /**
     * Any type other than C2C and Group makes both isC2C and isGroup false.
     */
    public boolean isC2C() {
        return getType() == TIMConversationType.C2C;
    }

    public boolean isGroup() {
        return getType() == TIMConversationType.Group;
    }

    /**
     * Asked of the SDK on each call, not cached.
     */
    public int getUnreadCount() {
        return timConversation.getUnreadMessageNum();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    public String getNickColor() {
        return nickColor;
    }

    public void setNickColor(String nickColor) {
        this.nickColor = nickColor;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isHasUnreadAtMe() {
        return hasUnreadAtMe;
    }

    public void setHasUnreadAtMe(boolean hasUnreadAtMe) {
        this.hasUnreadAtMe = hasUnreadAtMe;
    }
}
