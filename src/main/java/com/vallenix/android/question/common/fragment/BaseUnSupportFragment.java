/*
 * Fallback question page whose content is a bare LinearLayout built in code. BaseQuestionFragment
 * renders the question into it through getContentLayout, and no input controls are added.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseUnSupportFragment extends BaseQuestionFragment {

    /**
     * Created in createView, so it is null before the view exists.
     */
    public LinearLayout unsupportedLayout;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        unsupportedLayout = new LinearLayout(inflater.getContext());

        return unsupportedLayout;
    }

    @Override
    public LinearLayout getContentLayout() {
        return unsupportedLayout;
    }
}
