/*
 * Shows the user's answer with score, full score and creation time fields, a teacher block and a
 * UBB answer view, and turns a tap on a mark in the answer into a score analysis dialog.
 * linkClickListener looks the mark's id up in analysisData and opens the dialog with every
 * analysis and the teacher. Choosing an analysis there scrolls myAnswerView to it within the
 * container set by setUbbHandler. That container and analysisData have to be in place before a
 * mark is tapped.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.question.common.R$id;
import com.vallenix.android.question.common.R$layout;
import com.vallenix.android.question.common.data.shenlun.report.ScoreAnalysis;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.vallenix.android.ubb.UbbView;
import com.joooonho.SelectableRoundedImageView;

import java.util.Iterator;
import java.util.List;

import unnamed.AnalysisScroller;
import unnamed.ScoreAnalysisData;
import unnamed.ScoreAnalysisDialog;
import unnamed.StringCheck;
import unnamed.UbbElement;
import unnamed.UbbMarkElement;
import unnamed.UbbMarkElementData;

public class ShenlunManualMyAnswerView extends FbLinearLayout {
    @BindView(R$id.create_time)
    public TextView createTimeView;
    @BindView(R$id.full_score)
    public TextView fullScoreView;
    @BindView(R$id.my_answer_view)
    public UbbView myAnswerView;
    @BindView(R$id.score)
    public TextView scoreView;
    /**
     * Read on every tap of a mark with an id; its score analyses are searched and then passed
     * whole to the dialog.
     */
    public ScoreAnalysisData analysisData;
    // Opens the score analysis that belongs to a clicked mark in the answer.
    public UbbView.ElementClickListener linkClickListener = new UbbView.ElementClickListener() {
        @Override
        public boolean onElementClick(UbbElement ubbElement, int i, int i2) {
            // Any element that is not a mark returns false.
            if (!(ubbElement instanceof UbbMarkElement)) {
                return false;
            }
            String analysisId = ((UbbMarkElementData) ubbElement.getData()).getMarkInfo().getId();
            // Empty mark ids return false as well, since no analysis can match them.
            if (StringCheck.isEmpty(analysisId)) {
                return false;
            }
            List<ScoreAnalysis> analyses = ShenlunManualMyAnswerView.this.analysisData.getScoreAnalyses();
            Iterator<ScoreAnalysis> it = analyses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (String.valueOf(it.next().getId()).equals(analysisId)) {
                    ScoreAnalysisDialog.show(ShenlunManualMyAnswerView.this.getContext(), analyses, analysisId, ShenlunManualMyAnswerView.this.teacher, scoreAnalysis -> showAnalysis(scoreAnalysis));
                    break;
                }
            }
            // Returns true even when no analysis matched, as long as the mark had an id.
            return true;
        }

        private void showAnalysis(ScoreAnalysis scoreAnalysis) {
            // Scrolls the answer view, not a content view, inside scrollView.
            AnalysisScroller.scrollTo(ShenlunManualMyAnswerView.this.myAnswerView, ShenlunManualMyAnswerView.this.scrollView, scoreAnalysis.getId(), AnalysisScroller.DEFAULT_MODE);
        }
    };
    public ViewGroup scrollView;
    @BindView(R$id.teacher_avatar)
    public SelectableRoundedImageView teacherAvatarView;
    @BindView(R$id.teacher_container)
    public ViewGroup teacherContainer;
    @BindView(R$id.teacher_name)
    public TextView teacherNameView;
    public Teacher teacher;

    public ShenlunManualMyAnswerView(Context context) {
        super(context);
    }

    public ShenlunManualMyAnswerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShenlunManualMyAnswerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void initView(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        super.initView(context, layoutInflater, attributeSet);
        // Inflates into this view before bind so that the answer layout's ids can be found.
        layoutInflater.inflate(R$layout.solution_manual_text_my_answer_view, this, true);
        ButterKnife.bind(this);
    }

    public void setUbbHandler(UbbMarkProcessor ubbMarkProcessor, ViewGroup viewGroup) {
        this.scrollView = viewGroup;
        ubbMarkProcessor.attach(this.myAnswerView);
        this.myAnswerView.setScrollView(viewGroup);
    }
}
