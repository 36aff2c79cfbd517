package com.vallenix.android.kefu.chat;

import com.hyphenate.chat.Message;

/** What the chat makes of a helpdesk message. */
public class EasemobHelper {

    /** Why the message is not shown: "cmd" for a command message; null for one that is shown. */
    public static String hiddenReason(Message message) {
        return message.getType() == Message.Type.CMD ? "cmd" : null;
    }

    /** The message's time in seconds. */
    public static int timeSeconds(Message message) {
        return (int) (message.getMsgTime() / 1000);
    }
}
