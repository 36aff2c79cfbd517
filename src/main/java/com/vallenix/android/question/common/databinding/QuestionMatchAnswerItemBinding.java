/*
 * Inflates the match-answer layout and holds its root FrameLayout together with the text and icon
 * views found in it by id. Callers go through inflate, which inflates without attaching, adds the
 * root to the parent itself when asked, and then wraps it. The private constructor looks the
 * children up once, so later reads are plain field accesses.
 */
package com.vallenix.android.question.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallenix.android.question.common.R;

/** Binding of question_match_answer_item: a match cell's text and its clear button. */
public final class QuestionMatchAnswerItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView itemText;
    @NonNull
    public final ImageView itemAction;

    private QuestionMatchAnswerItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.itemText = rootView.findViewById(R.id.item_text);
        this.itemAction = rootView.findViewById(R.id.item_action);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionMatchAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which is cast to
        // FrameLayout below; attaching here would return the parent instead.
        View root = inflater.inflate(R.layout.question_match_answer_item, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this call throws.
            parent.addView(root);
        }
        return new QuestionMatchAnswerItemBinding((FrameLayout) root);
    }
}
