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

import unnamed.AccessoryUtils;
import unnamed.EmptyUtils;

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
        // nothing is rendered.
        MultiStepNestQuestionAccessory accessory = (MultiStepNestQuestionAccessory) AccessoryUtils.findAccessory(question.getAccessories(), 114);
        if (accessory != null && !EmptyUtils.isEmpty(accessory.getStepReadings())) {
            exerciseController.getExercise();
            question.getId();
            throw null;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(inflater.getContext());
        // Fills the parent in both directions, unlike the sibling fragments' default params.
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return contentLayout;
    }

    // 填空题的回调
    public interface  BlankAnswerCallback {
        void onBlankAnswer(BlankFillingAnswer answer, boolean isFinished);
    }
}
