/*
 * Observes a Boolean API result: it closes the held edit dialog only when the result is true, and
 * hides the activity's progress indicator in onFinish. Both fields must be set before either
 * callback runs.
 */
package com.vallenix.android.question.common.dialog;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import unnamed.EditDialog;

class SmartpenAnswerEditDialog$1 extends BaseApiObserver<Boolean> {

    @Override
    public void onSuccess(Boolean aBoolean) {
        if (aBoolean) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        activity.getDialogManager().dismissProgress();
    }

    public FbActivity activity;
    public EditDialog dialog;
}
