/*
 * Declares a Retrofit endpoint that posts a quick question as a JSON body and returns an RxJava
 * Observable of a wrapped JSON response. Also defines two data types for a user's offline-ask
 * allowance. The entry carries a service flag, total and remaining ask counts, and its supported
 * subjects; each subject has an id and a title.
 */
package com.vallenix.android.question.common.extra_service.quick_ask;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.google.gson.JsonElement;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuickAskApi {

    /*闪问*/
    @POST("/primelecture/android/user_quick_questions/ask")
    Observable<BaseRsp<JsonElement>> askQuickQuestion(@Body QuickAskData askData);

    /**
     * Classes nested in an interface are implicitly public and static, so they can be created
     * without a QuickAskApi instance.
     */
    public class OfflineAskEntry extends BaseData {
        private long userPrimeLectureId;
        private boolean inService;
        private int totalAskQuestionCount;
        private int remainAskQuestionCount;
        private List<QuickAskApi.OfflineAskSubject> supportSubjects;

        public int getRemainAskQuestionCount() {
            return remainAskQuestionCount;
        }

        public List<OfflineAskSubject> getSupportSubjects() {
            return supportSubjects;
        }

        public int getTotalAskQuestionCount() {
            return totalAskQuestionCount;
        }

        public long getUserPrimeLectureId() {
            return userPrimeLectureId;
        }

        public boolean isInService() {
            return inService;
        }

        /**
         * This is the only setter in the entry; every other field has only a getter.
         */
        public void setRemainAskQuestionCount(int remainAskQuestionCount) {
            this.remainAskQuestionCount = remainAskQuestionCount;
        }
    }

    public class OfflineAskSubject extends BaseData {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
