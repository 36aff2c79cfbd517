/*
 * A base render that holds one optional click listener and forwards view clicks to it.
 */
package com.vallenix.android.question.common.render;

import android.view.View;

import unnamed.BaseRender;

public abstract class ClickableRender extends BaseRender {
    public OnViewClickListener clickListener;

    /**
     * Clicks are dropped silently while clickListener is null.
     */
    public void dispatchViewClick(View view) {
        OnViewClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onViewClick(view);
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
