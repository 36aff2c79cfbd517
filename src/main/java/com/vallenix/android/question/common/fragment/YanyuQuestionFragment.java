/*
 * Supplies a plain LinearLayout, made in createView, for the base fragment to render into;
 * getContentLayout gives null before then.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

@Deprecated
public class YanyuQuestionFragment extends BaseQuestionFragment {

    public LinearLayout contentLayout;

    @Nullable
    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(inflater.getContext());
        return contentLayout;
    }
}
