/*
 * Stand-in for the Easemob helpdesk SDK (not served by Maven Central), with only the members that
 * the app's kefu chat calls. No helpdesk is reached: the client signs a visitor in on this device,
 * and its ChatManager keeps the conversations in memory and answers each message it is sent with
 * a reply of the stand-in agent.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** Signs the visitor in; an empty name is refused (error 202, as a wrong user). */
    public void login(String userName, String password, Callback callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(202, "user name is empty");
            return;
        }
        callback.onSuccess();
    }
}
