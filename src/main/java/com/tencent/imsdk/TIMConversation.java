package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation (a group, or one other user) of the app's IM layer over the SDK's V2 API. One
 * from the SDK's conversation list wraps the SDK's conversation ({@link #conversation}), with its
 * last message and draft; one made from a type and a peer has none of them.
 */
public class TIMConversation {
    public final V2TIMConversation conversation;
    private final TIMConversationType type;
    private final String peer;

    public TIMConversation(TIMConversationType type, String peer) {
        this.conversation = null;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
        if (conversation == null) {
            type = TIMConversationType.Invalid;
            peer = null;
        } else if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
            type = TIMConversationType.Group;
            peer = conversation.getGroupID();
        } else {
            type = TIMConversationType.C2C;
            peer = conversation.getUserID();
        }
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    private boolean isGroup() {
        return type == TIMConversationType.Group;
    }

    public int getUnreadMessageNum() {
        return V2TIMManager.getMessageManager().getUnreadCount(isGroup() ? null : peer, isGroup() ? peer : null);
    }

    /** The newest message of a conversation from the SDK's list; null for others or an empty one. */
    public TIMMessage getLastMsg() {
        V2TIMMessage last = conversation == null ? null : conversation.getLastMessage();
        return last == null ? null : new TIMMessage(last);
    }

    public TIMMessageDraft getDraft() {
        String text = conversation == null ? null : conversation.getDraftText();
        return text == null || text.isEmpty() ? null : new TIMMessageDraft(text);
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }

    public void setDraft(TIMMessageDraft draft) {
        V2TIMManager.getConversationManager().setConversationDraft(conversation.getConversationID(),
                draft == null ? null : draft.getText(), null);
    }

    /** Marks the conversation read (the message named is not needed: all of it is read). */
    public void setReadMessage(TIMMessage message, TIMCallBack callback) {
        V2TIMCallback v2Callback = toV2(callback);
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(peer, v2Callback);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, v2Callback);
        }
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        V2TIMManager.getMessageManager().sendMessage(message.v2TIMMessage, isGroup() ? null : peer, isGroup() ? peer : null,
                0, false, new V2TIMOfflinePushInfo(), new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        callback.onSuccess(new TIMMessage(sent));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }

    public void revokeMessage(TIMMessage message, TIMCallBack callback) {
        V2TIMManager.getMessageManager().revokeMessage(message.v2TIMMessage, toV2(callback));
    }

    public void deleteMessages(List<TIMMessage> messages, TIMCallBack callback) {
        List<V2TIMMessage> v2Messages = new ArrayList<>();
        for (TIMMessage message : messages) {
            v2Messages.add(message.v2TIMMessage);
        }
        V2TIMManager.getMessageManager().deleteMessages(v2Messages, toV2(callback));
    }

    private static V2TIMCallback toV2(TIMCallBack callback) {
        return callback == null ? null : new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }
}
