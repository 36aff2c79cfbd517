/*
 * Stand-in for the Easemob helpdesk SDK's chat manager (see ChatClient): conversations in memory;
 * a message sent is stored in its conversation, then the stand-in agent's reply to it is stored
 * and handed to the message listeners.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    public interface VisitorWaitListener {
        void waitCount(int num);
    }

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<VisitorWaitListener> waitListeners = new CopyOnWriteArrayList<>();
    private String boundChat;

    public synchronized Conversation getConversation(String name) {
        Conversation conversation = conversations.get(name);
        if (conversation == null) {
            conversation = new Conversation(name);
            conversations.put(name, conversation);
        }
        return conversation;
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Nobody waits for the stand-in agent: a new listener hears a queue of 0. */
    public void addVisitorWaitListener(VisitorWaitListener listener) {
        waitListeners.add(listener);
        listener.waitCount(0);
    }

    public void removeVisitorWaitListener(VisitorWaitListener listener) {
        waitListeners.remove(listener);
    }

    public void bindChat(String name) {
        boundChat = name;
    }

    public void unbindChat() {
        boundChat = null;
    }

    /** Stores the message, tells the callback, and gives the listeners the agent's reply. */
    public void sendMessage(Message message, Callback callback) {
        if (message.to() == null || message.to().isEmpty()) {
            callback.onError(500, "no receiver");
            return;
        }
        Conversation conversation = getConversation(message.to());
        conversation.add(message);
        callback.onSuccess();
        Message reply = Message.createReceivedMessage(message.to(), replyTo(message));
        conversation.add(reply);
        if (message.to().equals(boundChat)) {
            for (MessageListener listener : messageListeners) {
                listener.onMessage(new ArrayList<>(Collections.singletonList(reply)));
            }
        }
    }

    private static String replyTo(Message message) {
        if (message.body() instanceof EMTextMessageBody) {
            return "您好，已收到您的消息：" + ((EMTextMessageBody) message.body()).getMessage();
        }
        return "您好，已收到您的" + (message.getType() == Message.Type.IMAGE ? "图片" : "消息");
    }
}
