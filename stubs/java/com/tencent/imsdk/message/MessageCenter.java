/*
 * Stand-in: the IM SDK's message core under its V2 API (not public in the SDK, which needs native
 * code and the IM servers; see com.tencent.imsdk.v2.V2TIMManager). It tells its listeners of the
 * messages others revoked, which the V2 message stand-in hands it.
 */
package com.tencent.imsdk.message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    private final CopyOnWriteArrayList<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    /** A listener added twice hears each event once. */
    public void addMessageListener(MessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** Called by the V2 message stand-in when the logged-in user learns of these revokes. */
    public void notifyRevoked(List<MessageKey> keys) {
        for (MessageListener listener : listeners) {
            listener.onReceiveMessageRevoked(keys);
        }
    }
}
