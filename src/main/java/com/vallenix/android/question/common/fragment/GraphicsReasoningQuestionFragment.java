/*
 * Question page that renders into a plain LinearLayout made in createView. It adds nothing to
 * BaseQuestionFragment beyond supplying that layout as the content.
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
public class GraphicsReasoningQuestionFragment extends BaseQuestionFragment {
    /**
     * Set each time the view is created. getContentLayout returns it, so each render replaces its
     * children.
     */
    public LinearLayout reasoningLayout;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        reasoningLayout = new LinearLayout(inflater.getContext());
        return reasoningLayout;
    }

    @Override
    public LinearLayout getContentLayout() {
        return reasoningLayout;
    }
}
