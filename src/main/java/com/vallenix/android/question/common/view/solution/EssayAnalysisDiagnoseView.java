/*
 * Inflates a diagnosis layout with an advantage section and an issue section, each made of a tip
 * label, a text view and a UbbView. It exposes those views, plus the issue divider, as public
 * fields for callers to fill. All lookups happen in init after inflation, and both UbbViews get an
 * indent of 2.
 */
package com.vallenix.android.question.common.view.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.question.common.R;
import com.vallenix.android.ubb.UbbView;

public class EssayAnalysisDiagnoseView extends FbLinearLayout {
    public TextView advantageTip;
    public TextView advantageView;
    public UbbView advantageUbb;
    public TextView issueTip;
    public TextView issueView;
    public UbbView issueUbb;
    public View issueDivider;

    public EssayAnalysisDiagnoseView(Context context) {
        super(context);
    }

    public EssayAnalysisDiagnoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EssayAnalysisDiagnoseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Inflating with this as root makes the children reachable by the findViewById calls
        // below. A layout supplied through getLayoutId must contain both UbbView ids, or the
        // setIndent calls throw.
        inflater.inflate(getLayoutId(), this, true);
        advantageTip = (TextView) this.findViewById(R.id.question_analysis_advantage_tip);
        advantageView = (TextView) this.findViewById(R.id.question_analysis_advantage);
        advantageUbb = (UbbView) this.findViewById(R.id.question_analysis_advantage_ubb);
        advantageUbb.setIndent(2);
        issueTip = (TextView) this.findViewById(R.id.question_analysis_issue_tip);
        issueView = (TextView) this.findViewById(R.id.question_analysis_issue);
        issueUbb = (UbbView) this.findViewById(R.id.question_analysis_issue_ubb);
        issueUbb.setIndent(2);
        issueDivider = this.findViewById(R.id.question_analysis_issue_divider);
    }

    /**
     * Overridable hook, read once in init, that decides which layout supplies every id looked up
     * there.
     */
    public int getLayoutId() {
        return R.layout.exercise_analysis_diagnose_view;
    }
}
