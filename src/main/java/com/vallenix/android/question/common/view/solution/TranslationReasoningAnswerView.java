/*
 * Frame container for a translation reasoning answer. init inflates its layout into this view, and
 * a presenter is created for the view as part of construction.
 */
package com.vallenix.android.question.common.view.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.question.common.R;

import unnamed.TranslationReasoningPresenter;

public class TranslationReasoningAnswerView extends FbFrameLayout {
    /**
     * The field initializer runs after the superclass constructor returns, so presenter is
     * non-null once construction completes.
     */
    public final TranslationReasoningPresenter presenter = new TranslationReasoningPresenter(this);

    public TranslationReasoningAnswerView(Context context) {
        super(context);
    }

    public TranslationReasoningAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationReasoningAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // The true flag attaches the inflated children directly to this frame.
        inflater.inflate(R.layout.solution_traslation_reasoning,this,true);
    }
}
