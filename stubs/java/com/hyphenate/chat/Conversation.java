/* Stand-in for the Easemob helpdesk SDK's conversation (see ChatClient): its messages in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String name;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String name) {
        this.name = name;
    }

    synchronized void add(Message message) {
        messages.add(message);
    }

    /** Up to count messages before the one with the anchor id (null: the newest), newest first. */
    public synchronized List<Message> loadMessages(String anchorId, int count) {
        int end = messages.size();
        for (int i = 0; anchorId != null && i < messages.size(); i++) {
            if (messages.get(i).messageId().equals(anchorId)) {
                end = i;
            }
        }
        List<Message> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        return result;
    }

    public synchronized void removeMessage(String messageId, boolean fromStore) {
        messages.removeIf(m -> m.messageId().equals(messageId));
    }
}
