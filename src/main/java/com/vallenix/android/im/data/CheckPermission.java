package com.vallenix.android.im.data;

import com.vallenix.android.common.data.BaseData;

/** The backend's answer whether the signed-in user may write in a conversation. */
public class CheckPermission extends BaseData {
    private boolean isChat;

    public boolean isChat() {
        return isChat;
    }
}
