package com.vallenix.android.im.data.group;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The signed-in user's state in one IM group on the backend: the messages mentioning them not yet read. */
public class ImUserGroupDetail extends BaseData {
    private List<ImMessage> unreadAtMeMessages;

    public List<ImMessage> getUnreadAtMeMessages() {
        return unreadAtMeMessages;
    }
}
