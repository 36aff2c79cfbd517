/*
 * Question page whose whole view is one LinearLayout built in code. createView makes the layout,
 * and getContentLayout hands that same layout to BaseQuestionFragment, which clears it and fills
 * it with the rendered question.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class AnalysisArgumentFragment extends BaseQuestionFragment {
    /**
     * Set in createView. It must exist before the question renders, because renderQuestionWith
     * reads its context.
     */
    public LinearLayout analysisLayout;

    @Override
    public LinearLayout getContentLayout() {
        return analysisLayout;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        analysisLayout = new LinearLayout(inflater.getContext());
        return analysisLayout;
    }
}
