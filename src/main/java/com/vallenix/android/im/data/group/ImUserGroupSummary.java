package com.vallenix.android.im.data.group;

import com.vallenix.android.common.data.BaseData;

/** The signed-in user's state in one IM group, as the backend counts it: the messages mentioning them not yet read. */
public class ImUserGroupSummary extends BaseData {
    private String groupId;
    private int unreadAtMeMessageCount;

    public String getGroupId() {
        return groupId;
    }

    public int getUnreadAtMeMessageCount() {
        return unreadAtMeMessageCount;
    }
}
