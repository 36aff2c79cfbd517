/*
 * Wraps a layout whose top view is itself the progress bar, so bind needs no lookup. It casts the
 * given view and uses it as both the root and loadingView.
 */
package com.vallenix.android.paging.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the load_progress layout, included by the screens that load their content: its
 * root is the progress view.
 */
public final class LoadProgressBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    @NonNull
    public final ProgressBar loadingView;

    private LoadProgressBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadProgressBinding bind(@NonNull View rootView) {
        // A null view is refused with a NullPointerException whose message names the parameter,
        // before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ProgressBar loadingView = (ProgressBar) rootView;
        return new LoadProgressBinding(loadingView, loadingView);
    }
}
