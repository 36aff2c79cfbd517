/*
 * Question page inflated from a layout whose content LinearLayout receives the rendered question.
 * ButterKnife fills both bound views during createView, and getContentLayout returns the content
 * view for BaseQuestionFragment to render into.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.question.common.R;

@Deprecated
public class BaseBlankFillingFragment extends BaseQuestionFragment {

    @BindView(R.id.writing_fragment_root) public FrameLayout    rootView;
    @BindView(R.id.writing_fragment_content) public LinearLayout   contentView;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container's context is used for inflating, so container must be non-null here.
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.question_blank_filling_fragment, container, false);
        // Bound here, as ChapterFragment does, so the content layout is there when the question renders.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getContentLayout() {
        return contentView;
    }
}
