/*
 * Holds the question and tiku identifiers, the encoded check info and the answer data for a
 * quick-ask question, all exposed through read-only getters.
 */
package com.vallenix.android.question.common.extra_service.quick_ask;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import java.io.Serializable;

import unnamed.UserSession;
import unnamed.tk7;

public class QuickAskQuestion extends BaseData implements Serializable {
    private long questionId;
    // 编码checkInfo
    private String encodeCheckInfo;
    @Nullable
    @tk7("subjectiveUserAnswer")
    private QuestionAnalysis questionAnalysis;
    private int teacherId;
    private String tikuPrefix;
    private int userId;
    private long tikuId;
    private int tikuIdType;
    private UserAnswer userAnswer;

    public String getEncodeCheckInfo() {
        return encodeCheckInfo;
    }

    @Nullable
    public QuestionAnalysis getQuestionAnalysis() {
        return questionAnalysis;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getTikuId() {
        return tikuId;
    }

    public int getTikuIdType() {
        return tikuIdType;
    }

    public String getTikuPrefix() {
        // Falls back to the session's current tiku prefix when the stored one is null or empty, so
        // callers still get a prefix when the data leaves it out.
        if (!TextUtils.isEmpty(tikuPrefix)) {
            return tikuPrefix;
        }
        return UserSession.getInstance().getCurrentTikuPrefix();
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }
}
