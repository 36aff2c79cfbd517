package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose subclass builds its content in {@link #initView}, which the constructor
 * calls (so a subclass's fields with initial values are not set yet when it runs).
 */
public class FbFrameLayout extends FrameLayout {

    public FbFrameLayout(Context context) {
        this(context, null);
    }

    public FbFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FbFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, LayoutInflater.from(context), attrs);
    }

    /** Inflates the view's content; attrs are those of the layout that holds the view, if any. */
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
