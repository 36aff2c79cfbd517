package com.vallenix.android.module.share;

import com.vallenix.android.network.form.BaseForm;

/**
 * Query form for share info. Report forms send "type", and all except the user report also send
 * "id".
 */
public class GetShareInfoApi$GetShareInfoForm extends BaseForm {

    private static final String PARAM_ID = "id";
    private static final String AWARD_ID = "awardId";
    private static final String PARAM_TYPE = "type";

    private GetShareInfoApi$GetShareInfoForm() {
    }

    /**
     * The general form sends no parameters at all.
     */
    public static GetShareInfoApi$GetShareInfoForm newGeneralShareInfoForm() {
        return new GetShareInfoApi$GetShareInfoForm();
    }

    public static GetShareInfoApi$GetShareInfoForm newGetPaperReportShareInfoForm(long solutionId) {
        return new GetShareInfoApi$GetShareInfoForm(2, solutionId);
    }

    public static GetShareInfoApi$GetShareInfoForm newGetQuickReportShareInfoForm(long solutionId) {
        return new GetShareInfoApi$GetShareInfoForm(3, solutionId);
    }

    /**
     * kePrefix is sent under "id", widened to long.
     */
    public static GetShareInfoApi$GetShareInfoForm newGetRankReportShareInfoForm(int kePrefix) {
        return new GetShareInfoApi$GetShareInfoForm(5, kePrefix);
    }

    /**
     * The user report sends only type 1, with no id.
     */
    public static GetShareInfoApi$GetShareInfoForm newGetUserReportShareInfoForm() {
        return new GetShareInfoApi$GetShareInfoForm(1);
    }

    private GetShareInfoApi$GetShareInfoForm(int shareType) {
        addParam(PARAM_TYPE, shareType);
    }

    private GetShareInfoApi$GetShareInfoForm(int shareType, long id) {
        addParam(PARAM_TYPE, shareType);
        addParam(PARAM_ID, id);
    }
}
