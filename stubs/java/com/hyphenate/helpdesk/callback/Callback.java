/* Stand-in for the Easemob helpdesk SDK's callback (see com.hyphenate.chat.ChatClient). */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
