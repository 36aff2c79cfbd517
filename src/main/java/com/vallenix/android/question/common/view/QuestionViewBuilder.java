package com.vallenix.android.question.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.ubb.UbbView;

/**
 * Builds the view of one question: a header line (selected once the answer is done), the
 * materials (through the material callback, on a screen), the stem; then the page adds its own
 * part through onPrepareRender.
 */
public class QuestionViewBuilder {
    private Question question;
    private Answer answer;
    private boolean sheetEnabled;
    private OnPrepareRender onPrepareRender;
    private MaterialRenderer.MaterialRendererCallback materialCallback;
    private Context context;

    public QuestionViewBuilder question(Question question) {
        this.question = question;
        return this;
    }

    public QuestionViewBuilder answer(Answer answer) {
        this.answer = answer;
        return this;
    }

    /** Whether the exercise's answer sheet applies; kept with the rest, the view shows no sheet of its own. */
    public QuestionViewBuilder sheetEnabled(boolean sheetEnabled) {
        this.sheetEnabled = sheetEnabled;
        return this;
    }

    public QuestionViewBuilder onPrepareRender(OnPrepareRender onPrepareRender) {
        this.onPrepareRender = onPrepareRender;
        return this;
    }

    public QuestionViewBuilder materialCallback(MaterialRenderer.MaterialRendererCallback materialCallback) {
        this.materialCallback = materialCallback;
        return this;
    }

    public QuestionViewBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public View build(Context buildContext) {
        Context ctx = context != null ? context : buildContext;
        LinearLayout parent = new LinearLayout(ctx);
        parent.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(ctx);
        header.setSelected(answer != null && answer.isDone());
        parent.addView(header);
        if (materialCallback != null && ctx instanceof Activity) {
            MaterialRenderer.render(parent, (Activity) ctx, question, materialCallback);
        }
        UbbView stem = new UbbView(ctx);
        stem.setUbb(question.content);
        parent.addView(stem);
        if (onPrepareRender != null) {
            onPrepareRender.onPrepareRender(parent, header);
        }
        return parent;
    }

    public interface OnPrepareRender {
        void onPrepareRender(LinearLayout parent, View header);
    }
}
