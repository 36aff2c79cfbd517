package com.vallenix.android.question.common.extra_service.quick_ask;

import com.vallenix.android.common.data.BaseData;

/** A quick question to a teacher about one question of a question bank, as posted (askContent: what the user typed). */
public class QuickAskData extends BaseData {
    public long teacherId;
    public String tikuPrefix;
    public long tikuId;
    public int tikuIdType;
    public long questionId;
    public long userPrimeLectureId;
    public String quickType;
    public String askContent;

    public QuickAskData(long teacherId, String tikuPrefix, long tikuId, int tikuIdType, long questionId,
                        long userPrimeLectureId, String quickType) {
        this.teacherId = teacherId;
        this.tikuPrefix = tikuPrefix;
        this.tikuId = tikuId;
        this.tikuIdType = tikuIdType;
        this.questionId = questionId;
        this.userPrimeLectureId = userPrimeLectureId;
        this.quickType = quickType;
    }
}
