/* Stand-in for the Easemob helpdesk SDK's message (see ChatClient): its body, receiver and attached contents. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.ToCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static factories build each message with an id from one shared counter seeded with the clock, so
 * ids rise with each message made, and a creation time.
 */
public class Message {
    public enum Type { TXT, IMAGE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private final String id = String.valueOf(IDS.incrementAndGet());
    private final Type type;
    private final Direct direct;
    private final String to;
    private final Object body;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, Object> attributes = new HashMap<>();
    private final List<Object> contents = new ArrayList<>();

    private Message(Type type, Direct direct, String to, Object body) {
        this.type = type;
        this.direct = direct;
        this.to = to;
        this.body = body;
    }

    public static Message createTxtSendMessage(String text, String to) {
        return new Message(Type.TXT, Direct.SEND, to, new EMTextMessageBody(text));
    }

    public static Message createImageSendMessage(String path, boolean sendOriginal, String to) {
        return new Message(Type.IMAGE, Direct.SEND, to, path);
    }

    public static Message createTranferToKefuMessage(String to, ToCustomServiceInfo info) {
        return new Message(Type.CMD, Direct.SEND, to, new EMCmdMessageBody("TransferToKf"));
    }

    static Message createReceivedMessage(String from, String text) {
        return new Message(Type.TXT, Direct.RECEIVE, from, new EMTextMessageBody(text));
    }

    public String messageId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String to() {
        return to;
    }

    public Object body() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public void addContent(Object content) {
        contents.add(content);
    }
}
