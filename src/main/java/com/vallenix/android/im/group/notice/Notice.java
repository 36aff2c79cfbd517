package com.vallenix.android.im.group.notice;

import com.vallenix.android.common.data.BaseData;

/** A group's notice as the backend keeps it: its text, who last edited it and when (milliseconds). */
public class Notice extends BaseData {
    private long id;
    private String content;
    private String editor;
    private long updatedTime;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getEditor() {
        return editor;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    /** How many of the group's notices the signed-in user has not read. */
    public static class UnreadCount extends BaseData {
        private int unReadCount;

        public int getUnReadCount() {
            return unReadCount;
        }
    }
}
