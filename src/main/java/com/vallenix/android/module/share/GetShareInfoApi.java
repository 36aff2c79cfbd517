/*
 * Builds the query of a share-info request and sends it. A form's static factory picks the share
 * type and, for some reports, the id; getShareInfo sends the form's parameters as the query string
 * to a Retrofit service created under the API host's "/android/" base.
 */
package com.vallenix.android.module.share;

import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import unnamed.ApiConfig;
import unnamed.RetrofitHolder;

/**
 * Asks the backend what to share for a page ({@code GET share/info} with the form's parameters;
 * the tree does not name the path): the general share of the app, or that of a report.
 */
public final class GetShareInfoApi {

    interface Service {
        @GET("share/info")
        Observable<BaseRsp<ShareInfo>> getShareInfo(@QueryMap Map<String, String> params);
    }

    private GetShareInfoApi() {
    }

    public static Observable<BaseRsp<ShareInfo>> getShareInfo(GetShareInfoForm form) {
        // The base URL ends with "/", as Retrofit requires, so "share/info" resolves under
        // /android/.
        return RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", Service.class)
                .getShareInfo(form.getParams());
    }

    public static class GetShareInfoForm extends BaseForm {

        private static final String PARAM_ID = "id";
        private static final String AWARD_ID = "awardId";
        private static final String PARAM_TYPE = "type";

        private GetShareInfoForm() {
        }

        public static GetShareInfoForm newGeneralShareInfoForm() {
            // The general form adds no parameter at all, not even a type.
            return new GetShareInfoForm();
        }

        public static GetShareInfoForm newGetPaperReportShareInfoForm(long solutionId) {
            return new GetShareInfoForm(2, solutionId);
        }

        public static GetShareInfoForm newGetQuickReportShareInfoForm(long solutionId) {
            return new GetShareInfoForm(3, solutionId);
        }

        public static GetShareInfoForm newGetRankReportShareInfoForm(int kePrefix) {
            // The int kePrefix widens to long and goes out as the id, with type 5.
            return new GetShareInfoForm(5, kePrefix);
        }

        public static GetShareInfoForm newGetUserReportShareInfoForm() {
            return new GetShareInfoForm(1);
        }

        private GetShareInfoForm(int shareType) {
            addParam(PARAM_TYPE, shareType);
        }

        /**
         * Types 2, 3 and 5 send both parameters, for example type=2 and id=solutionId.
         */
        private GetShareInfoForm(int shareType, long id) {
            addParam(PARAM_TYPE, shareType);
            addParam(PARAM_ID, id);
        }
    }
}
