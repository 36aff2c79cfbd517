/* Stand-in for the Easemob SDK's command body (see ChatClient). */
package com.hyphenate.chat;

public class EMCmdMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
