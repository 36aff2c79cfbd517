package com.vallenix.android.im.data.conversation;

import com.vallenix.android.common.data.BaseData;

/** The backend's settings of the chat: whether own messages show whether they were read. */
public class ConversationConfig extends BaseData {
    private boolean isDisplayReadStatus;

    public boolean isDisplayReadStatus() {
        return isDisplayReadStatus;
    }
}
