/*
 * Stand-in: a general message of the live engine SDK (see LiveEngine): its type, the users it is
 * for and its text, here {"type": n, "content": "<JSON text>"}.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

public class GeneralMessage {
    private final int messageType;
    private final List<Integer> targetUserIds;
    private final String message;

    public GeneralMessage(int messageType, List<Integer> targetUserIds, String message) {
        this.messageType = messageType;
        this.targetUserIds = targetUserIds;
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public List<Integer> getTargetUserIds() {
        return targetUserIds;
    }

    public String getMessage() {
        return message;
    }
}
