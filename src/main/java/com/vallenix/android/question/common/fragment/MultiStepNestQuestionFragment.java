/*
 * Renders a question followed by its step readings: the base renderer draws the question into a
 * full-size layout, which is then made vertical, and one UbbView per reading is appended in list
 * order. It also declares a callback that takes a blank-filling answer with a finished flag.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.accessory.MultiStepNestQuestionAccessory;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.ubb.UbbView;

import unnamed.AccessoryUtils;
import unnamed.CollectionUtils;
import unnamed.ViewUtils;

@Deprecated
public class MultiStepNestQuestionFragment extends BaseQuestionFragment {

    public LinearLayout contentLayout;

    @Override
    @Nullable
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void renderQuestion(Question question) {
        // Only the accessory of type 114 is looked at. If it is missing or has no step readings,
        // nothing is rendered; else the question, then its step readings in their order.
        MultiStepNestQuestionAccessory accessory = (MultiStepNestQuestionAccessory) AccessoryUtils.findAccessory(question.getAccessories(), 114);
        if (accessory != null && !CollectionUtils.isEmpty(accessory.getStepReadings())) {
            super.renderQuestion(question);
            // Set after the base render and before the step views are added; createView leaves the
            // default horizontal orientation.
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            for (String stepReading : accessory.getStepReadings()) {
                UbbView stepView = new UbbView(contentLayout.getContext());
                // Each reading is UBB markup shown in its own view.
                stepView.setUbb(stepReading);
                ViewUtils.addView(contentLayout, stepView);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(inflater.getContext());
        // Fills its parent in both width and height.
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentLayout;
    }

    // 填空题的回调
    public interface  BlankAnswerCallback {
        /**
         * Gets the blank-filling answer and whether the input counts as finished.
         */
        void onBlankAnswer(BlankFillingAnswer answer, boolean isFinished);
    }
}
