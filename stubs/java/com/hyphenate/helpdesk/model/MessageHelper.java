/* Stand-in for the Easemob helpdesk SDK's message helper (see com.hyphenate.chat.ChatClient): an evaluation of a message is accepted if its score is 1 to 5. */
package com.hyphenate.helpdesk.model;

import com.hyphenate.helpdesk.callback.Callback;

public class MessageHelper {
    public static void sendEvalMessage(String messageId, String score, String summary, Callback callback) {
        int value = Integer.parseInt(score);
        if (value >= 1 && value <= 5) {
            callback.onSuccess();
        } else {
            callback.onError(400, "score out of range");
        }
    }
}
