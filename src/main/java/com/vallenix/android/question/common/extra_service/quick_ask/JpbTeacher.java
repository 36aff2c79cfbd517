package com.vallenix.android.question.common.extra_service.quick_ask;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.data.BaseData;

/**
 * A way to ask about a question within the user's prime lecture: a teacher to ask by chat
 * (quickType "1") or before a live lesson (other types), or the offline ask entry (offlineEntry).
 */
public class JpbTeacher extends BaseData {
    private Teacher teacher;
    private long userPrimeLectureId;
    private String quickType;
    private QuickAskApi.OfflineAskEntry offlineEntry;

    public Teacher getTeacher() {
        return teacher;
    }

    public long getUserPrimeLectureId() {
        return userPrimeLectureId;
    }

    public String getQuickType() {
        return quickType;
    }

    public QuickAskApi.OfflineAskEntry getOfflineEntry() {
        return offlineEntry;
    }
}
