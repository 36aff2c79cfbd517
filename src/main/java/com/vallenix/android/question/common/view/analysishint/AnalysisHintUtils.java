package com.vallenix.android.question.common.view.analysishint;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import unnamed.AnalysisHintContext;

/** The hint on a question's analysis, shown by the dialog of the app-wide factory (none registered: nothing). */
public class AnalysisHintUtils {

    public static void showHint(View contentView, AnalysisHintContext hintContext) {
        AnalysisHintContext.DialogFactory factory = AnalysisHintContext.getDialogFactory();
        if (factory == null || contentView == null || !(contentView.getContext() instanceof Activity)) {
            return;
        }
        Dialog dialog = factory.createDialog((Activity) contentView.getContext(), 0);
        if (dialog != null) {
            dialog.show();
        }
    }
}
