/*
 * Stand-in: the conversation part of the IM SDK's V2 API (see V2TIMManager). A conversation
 * exists for a user once it holds a message; its state comes from V2TIMMessageManager's messages.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    /** A page of count of the logged-in user's conversations from nextSeq (0: the first). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMConversation> all = V2TIMManager.getMessageManager().conversationsOf(user);
        int end = (int) Math.min(all.size(), nextSeq + count);
        // The callback runs before this method returns, on the caller's thread, unlike the SDK,
        // which answers later once its service has replied.
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList((int) Math.min(nextSeq, end), end)),
                end, end >= all.size()));
    }

    /** Deletes the conversation's messages for the logged-in user, so it leaves their list. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMManager.getMessageManager().conversationOf(conversationID);
        if (conversation == null) {
            callback.onError(6017, "no such conversation");
            return;
        }
        List<V2TIMMessage> messages = new ArrayList<>();
        List<V2TIMMessage> page;
        do {
            page = new ArrayList<>();
            V2TIMMessage anchor = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            List<V2TIMMessage> target = page;
            V2TIMValueCallback<List<V2TIMMessage>> collect = new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> list) {
                    target.addAll(list);
                }

                @Override
                public void onError(int code, String desc) {
                }
            };
            if (conversation.getGroupID() != null) {
                V2TIMManager.getMessageManager().getGroupHistoryMessageList(conversation.getGroupID(), 100, anchor, collect);
            } else {
                V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversation.getUserID(), 100, anchor, collect);
            }
            messages.addAll(page);
        } while (!page.isEmpty());
        V2TIMManager.getMessageManager().deleteMessages(messages, null);
        callback.onSuccess();
        notifyChanged(conversation, false);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    void notifyChanged(V2TIMConversation conversation, boolean isNew) {
        for (V2TIMConversationListener listener : listeners) {
            if (isNew) {
                listener.onNewConversation(Collections.singletonList(conversation));
            } else {
                listener.onConversationChanged(Collections.singletonList(conversation));
            }
        }
    }

    /** The conversations of these ids ("c2c_" user, "group_" id) that exist for the logged-in user, in the order asked. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMConversation> found = new ArrayList<>();
        for (String id : conversationIDList) {
            V2TIMConversation conversation = V2TIMManager.getMessageManager().conversationOf(id);
            if (conversation != null) {
                found.add(conversation);
            }
        }
        callback.onSuccess(found);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().setDraft(conversationID, draftText);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
