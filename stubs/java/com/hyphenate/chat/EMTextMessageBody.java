/* Stand-in for the Easemob SDK's text body (see ChatClient). */
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
