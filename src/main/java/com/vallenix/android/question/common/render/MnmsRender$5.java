/*
 * Handles the integer id returned by a creation request. With code 1 and a non-null id, it opens a
 * route through Router built from courseType, the id and tiCourseSetPrefix. Other outcomes pass a
 * message to ToastUtils.A, and onFinish dismisses the activity's dialog manager.
 */
package com.vallenix.android.question.common.render;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;

import unnamed.Router;

class MnmsRender$5 extends ApiObserver<BaseRsp<Integer>> {
    public FbActivity activity;
    public String courseType;
    public String tiCourseSetPrefix;

    @Override
    public void onSuccess(BaseRsp<Integer> mockExamId) {
        // A code other than 1 passes the server's message and returns before the data check.
        if (mockExamId.getCode() != 1) {
            ToastUtils.A(mockExamId.getMessage());
            return;
        }
        if (mockExamId.getData() == null) {
            ToastUtils.A("创建面试练习失败");
            return;
        }
        // For example, courseType "xx", id 42 and prefix "p" give
        // "/xx/mnms/student/exercise/42?tiCourseSetPrefix=p"; a null prefix would appear as the
        // text "null".
        Router.getInstance().open(activity, String.format("/%s/mnms/student/exercise/%s?tiCourseSetPrefix=%s", courseType, mockExamId.getData(), tiCourseSetPrefix));
    }

    @Override
    public void onFailed(ApiException e) {
        super.onFailed(e);
        ToastUtils.A("创建面试练习失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // activity must be set before the request, because both onSuccess and this callback use
        // it.
        activity.getDialogManager().dismiss();
    }
}
