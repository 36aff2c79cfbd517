/*
 * Shows a teacher block and a UBB content view from one layout, and turns a tap on a mark in that
 * content into a score analysis dialog. linkClickListener matches the mark's id against
 * analysisData's analyses and opens the dialog with the full list and the teacher. Picking an
 * analysis in the dialog scrolls contentView to it inside the container stored by setUbbHandler.
 * analysisData and setUbbHandler therefore need to be in place before marks are tapped.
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

public class ShenlunManualCommentSolutionView extends FbLinearLayout {
    @BindView(R$id.content)
    public UbbView contentView;
    public ScoreAnalysisData analysisData;
    // Opens the score analysis that belongs to a clicked mark in the content.
    public UbbView.ElementClickListener linkClickListener = new UbbView.ElementClickListener() {
        @Override
        public boolean onElementClick(UbbElement ubbElement, int i, int i2) {
            // Elements other than marks are reported unhandled.
            if (!(ubbElement instanceof UbbMarkElement)) {
                return false;
            }
            String analysisId = ((UbbMarkElementData) ubbElement.getData()).getMarkInfo().getId();
            // A mark with an empty id has nothing to match, so it is also reported unhandled.
            if (StringCheck.isEmpty(analysisId)) {
                return false;
            }
            List<ScoreAnalysis> analyses = ShenlunManualCommentSolutionView.this.analysisData.getScoreAnalyses();
            Iterator<ScoreAnalysis> it = analyses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (String.valueOf(it.next().getId()).equals(analysisId)) {
                    ScoreAnalysisDialog.show(ShenlunManualCommentSolutionView.this.getContext(), analyses, analysisId, ShenlunManualCommentSolutionView.this.teacher, scoreAnalysis -> showAnalysis(scoreAnalysis));
                    break;
                }
            }
            // Reached for any mark with an id, matched or not, so such a tap always counts as
            // handled.
            return true;
        }

        private void showAnalysis(ScoreAnalysis scoreAnalysis) {
            // scrollView is the container given to setUbbHandler.
            AnalysisScroller.scrollTo(ShenlunManualCommentSolutionView.this.contentView, ShenlunManualCommentSolutionView.this.scrollView, scoreAnalysis.getId(), AnalysisScroller.DEFAULT_MODE);
        }
    };
    public ViewGroup scrollView;
    @BindView(R$id.teacher_brief)
    public TextView teacherBriefView;
    @BindView(R$id.teacher_avatar)
    public SelectableRoundedImageView teacherAvatarView;
    @BindView(R$id.teacher_container)
    public ViewGroup teacherContainer;
    @BindView(R$id.teacher_name)
    public TextView teacherNameView;
    /**
     * Passed to the dialog as it stands when the mark is tapped.
     */
    public Teacher teacher;

    public ShenlunManualCommentSolutionView(Context context) {
        super(context);
    }

    public ShenlunManualCommentSolutionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShenlunManualCommentSolutionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void initView(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        super.initView(context, layoutInflater, attributeSet);
        // Attaching to this view before bind lets the bound ids be found among its children.
        layoutInflater.inflate(R$layout.solution_manual_content_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Keeps the container for later scrolls, hands contentView to the processor, and gives
     * contentView the same container.
     */
    public void setUbbHandler(UbbMarkProcessor ubbMarkProcessor, ViewGroup viewGroup) {
        this.scrollView = viewGroup;
        ubbMarkProcessor.attach(this.contentView);
        this.contentView.setScrollView(viewGroup);
    }
}
