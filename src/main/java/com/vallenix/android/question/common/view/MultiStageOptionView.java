/*
 * A vertical container for stage answer options that draws a divider between its children and
 * holds a callback for stage answer changes.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.answer.StageAnswer;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.question.common.R;

import io.reactivex.functions.Consumer;
import androidx.core.content.res.ResourcesCompat;

public class MultiStageOptionView extends FbLinearLayout {
    public Consumer<StageAnswer> answerCallback;

    public MultiStageOptionView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // SHOW_DIVIDER_MIDDLE puts dividers only between children, with none before the first
        // child or after the last.
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.member_container_divider, null));
    }

    /**
     * Replaces any earlier callback, so only the latest one is kept.
     */
    public void setOnAnswerChangedCallback(Consumer<StageAnswer> answerCallback) {
        this.answerCallback = answerCallback;
    }

    public MultiStageOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiStageOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
