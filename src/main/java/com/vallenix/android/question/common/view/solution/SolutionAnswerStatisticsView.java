/*
 * Statistics panel that inflates its layout into itself and wraps it in a
 * SolutionAnswerStatisticsHelper held in binding. Every constructor calls initView after super, so
 * binding is set once construction finishes.
 */
package com.vallenix.android.question.common.view.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.question.common.R;

import unnamed.SolutionAnswerStatisticsHelper;

public class SolutionAnswerStatisticsView extends ConstraintLayout {
    public SolutionAnswerStatisticsHelper binding;

    public SolutionAnswerStatisticsView(Context context) {
        super(context);
        initView();
    }

    public SolutionAnswerStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SolutionAnswerStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflating with this as root attaches the children before the helper is created from this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_solution_answer_statistics, this);
        binding = new SolutionAnswerStatisticsHelper(this);
    }
}
