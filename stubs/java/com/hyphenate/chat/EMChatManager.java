/* Stand-in for the Easemob IM SDK's chat manager (see ChatClient): the message listeners (no command arrives). */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
