/*
 * Vertical container with no content of its own. The one- and two-argument constructors chain to
 * the three-argument one, so setOrientation runs on every construction path.
 */
package com.vallenix.android.question.common.view.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

public class CompositionAnalysisView extends FbLinearLayout {
    public CompositionAnalysisView(Context context) {
        this(context, null);
    }

    public CompositionAnalysisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositionAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }
}
