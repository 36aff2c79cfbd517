/*
 * A vertical container that keeps an answer-change callback for AnswerSet items and passes it on
 * to its AnswerCallbackHolder whenever one is present.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.answer.AnswerSet;
import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.ItemClickConsumer;

public class MultiStageOptionGroupView extends FbLinearLayout {
    public AnswerCallbackHolder answerListener;
    public ItemClickConsumer<AnswerSet> answerCallback;

    public MultiStageOptionGroupView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The callback is stored even when no holder exists yet, and only a holder that already exists
     * is rebound right away.
     */
    public void setOnAnswerChangedCallback(ItemClickConsumer<AnswerSet> answerCallback) {
        this.answerCallback = answerCallback;
        // Copied into a local so the null check and the call see the same holder.
        AnswerCallbackHolder answerListener = this.answerListener;
        if (answerListener != null) {
            answerListener.bindCallback(answerCallback);
        }
    }

    public static class AnswerCallbackHolder {
        public void bindCallback(ItemClickConsumer<AnswerSet> callback) {
            throw null;
        }
    }
}
