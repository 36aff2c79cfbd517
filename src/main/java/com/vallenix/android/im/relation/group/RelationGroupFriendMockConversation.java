/*
 * Gives a group friend that has no local IM conversation a Conversation object anyway, so the
 * friend can be listed and messaged like a real chat. The outer class wraps a FriendConversation,
 * a TIMConversation created with a null argument that answers from the friend's data: C2C type,
 * the friend's user ID as peer, no draft and no unread messages. Its sendMessage calls the V2
 * message manager directly, addressed to that user ID, and reports back through the older callback
 * type.
 */
package com.vallenix.android.im.relation.group;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public class RelationGroupFriendMockConversation extends Conversation {
    /**
     * Built with super(null), so the members overridden below answer from the friend instead of
     * from SDK state.
     */
    public static class FriendConversation extends TIMConversation {
        public final RelationGroupFriend friend;
        public FriendConversation(RelationGroupFriend friend) {
            super(null);
            this.friend = friend;
        }

        @Override
        public TIMMessage getLastMsg() {
            // Returns an empty message rather than null, so callers that read the last message
            // still get an object. The outer getLastMessage still returns null.
            return new TIMMessage();
        }

        @Override
        public String getPeer() {
            return friend.getUserId();
        }

        @Override
        public TIMConversationType getType() {
            return TIMConversationType.C2C;
        }

        @Override
        public TIMMessageDraft getDraft() {
            return null;
        }

        @Override
        public int getUnreadMessageNum() {
            return 0;
        }

        @Override
        public boolean hasDraft() {
            return false;
        }

        @Override
        public void setDraft(TIMMessageDraft draft) {
        }

        @Override
        public void sendMessage(
                TIMMessage message,
                TIMValueCallBack<TIMMessage> timValueCallBack) {
            // The receiver is the friend's user ID because getType is fixed to C2C, and the group
            // target is null. Progress events are ignored. A sent V2 message is wrapped back into
            // a TIMMessage, and the error code and text are passed through unchanged.
            V2TIMManager.getMessageManager().sendMessage(
                    message.v2TIMMessage,
                    getType() == TIMConversationType.C2C ? friend.getUserId() : null,
                    null,
                    0,
                    false,
                    new V2TIMOfflinePushInfo(),
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int i) {

                        }

                        @Override
                        public void onSuccess(V2TIMMessage timMessage) {
                            timValueCallBack.onSuccess(new TIMMessage(timMessage));
                        }

                        @Override
                        public void onError(int i, String s) {
                            timValueCallBack.onError(i, s);
                        }
                    });
        }
    }

    private final RelationGroupFriend relationGroupFriend;

    public RelationGroupFriendMockConversation(RelationGroupFriend relationGroupFriend) {
        super(new FriendConversation(relationGroupFriend));
        this.relationGroupFriend = relationGroupFriend;
        // Starts with the nickname, not the remark. fillFriendInfo in GroupViewModel may replace
        // it with a display name.
        setName(relationGroupFriend.getNickName());
        setAvatarUrl(relationGroupFriend.getAvatarUrl());
    }

    @Override
    public String getPeer() {
        return this.relationGroupFriend.getUserId();
    }

    @Override
    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    @Override
    public boolean isC2C() {
        return true;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    /**
     * A placeholder has no message history, so it reports no last message and zero unread
     * messages.
     */
    @Override
    public Message getLastMessage() {
        return null;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

}
