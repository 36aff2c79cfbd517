package com.vallenix.android.question.common.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;

import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.MatchAnswerListener;
import unnamed.MatchMaterialPresenter;

/**
 * Vertical container that passes answer binding and the selected cell to presenter (which draws
 * the rows into it).
 */
public class MatchMaterialView extends FbLinearLayout {
    public MatchMaterialPresenter presenter;
    public MatchAnswerListener answerListener;

    public MatchMaterialView(Context context) {
        super(context);
    }

    public MatchMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public MatchMaterialView setAnswerListener(MatchAnswerListener answerListener) {
        this.answerListener = answerListener;
        return this;
    }

    /**
     * While presenter is null the answer is dropped, not kept for a later bind.
     */
    public void bindAnswer(MatchAnswer answer) {
        if (presenter != null) {
            presenter.bind(answer);
        }
    }

    /** Shows the cell (row, blank) as the one selected; null: none. Dropped while presenter is null. */
    public void select(Pair<Integer, Integer> position) {
        if (presenter != null) {
            presenter.select(position);
        }
    }
}
