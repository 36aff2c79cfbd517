package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose subclass builds its content in {@link #init}, which the constructor calls
 * (so a subclass's fields with initial values are not set yet when it runs).
 */
public class FbLinearLayout extends LinearLayout {

    public FbLinearLayout(Context context) {
        this(context, null);
    }

    public FbLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FbLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, LayoutInflater.from(context), attrs);
    }

    /** Inflates the view's content; attrs are those of the layout that holds the view, if any. */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
