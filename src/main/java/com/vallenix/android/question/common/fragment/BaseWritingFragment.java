package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.vallenix.android.question.common.R$layout;

import unnamed.ExerciseController;

@Deprecated
public class BaseWritingFragment extends BaseQuestionFragment {

    @BindView public LinearLayout  rootView;
    @BindView public View          inputBar;
    @BindView public TextView      inputStatusView;
    @BindView public ImageView     inputCameraView;
    @BindView public ImageView     inputSpeechView;
    @BindView public ImageView     inputSmartpenView;

    /**
     * Kept so refreshView can reapply it; the bar is shown by default.
     */
    public boolean inputBarVisible = true;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes its context from the container, so this needs a non-null container.
        return LayoutInflater.from(container.getContext()).inflate(R$layout.question_common_writing_fragment, container, false);
    }

    @Override
    public LinearLayout getContentLayout() {
        return rootView;
    }

    /**
     * The flag is stored even before binding; the bar is updated only when inputBar is bound, and
     * GONE removes its space.
     */
    public void setInputBarVisible(boolean visible) {
        inputBarVisible = visible;
        if (inputBar != null) {
            inputBar.setVisibility(inputBarVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExerciseController qc = this.exerciseController;
        qc.requireInputController();
        throw null;
    }

    /**
     * Reapplies the stored bar visibility after the base refresh.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        setInputBarVisible(inputBarVisible);
    }
}
