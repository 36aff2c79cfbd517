/*
 * Gives the base fragment a plain LinearLayout to render into and, in createView, makes a
 * SketchManager from the host activity and a default sketch config. sketchManager stays null until
 * createView runs.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.question.common.view.SketchQuestionView;

@Deprecated
public class SKetchQuestionFragment extends BaseQuestionFragment {

    @Nullable
    public SketchManager sketchManager;

    public LinearLayout contentLayout;

    @Nullable
    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(inflater.getContext());
        // The host activity must be a BaseActivity, or this cast throws.
        sketchManager = new SketchManager((BaseActivity) getFbActivity(), new SketchQuestionView.DefaultConfig());
        return contentLayout;
    }

    public static class SketchManager {

        public final BaseActivity activity;
        public final SketchQuestionView.Config sketchConfig;
        /**
         * Starts true; nothing shown here reads or changes it.
         */
        public boolean enabled = true;

        public SketchManager(BaseActivity activity, SketchQuestionView.Config sketchConfig) {
            this.activity = activity;
            this.sketchConfig = sketchConfig;
        }
    }
}
