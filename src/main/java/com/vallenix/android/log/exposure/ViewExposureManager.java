/*
 * of wraps a view, and checkExposure logs a view_exposure event with the view's id when the view
 * and its parents are shown and some part of it is unclipped on screen. Every such call logs
 * again.
 */
package com.vallenix.android.log.exposure;

import android.graphics.Rect;
import android.view.View;

import unnamed.EventLogger;

/** Logs that a view is on screen when its exposure is checked. */
public class ViewExposureManager {
    private final View view;

    private ViewExposureManager(View view) {
        this.view = view;
    }

    public static ViewExposureManager of(View view) {
        return new ViewExposureManager(view);
    }

    public void checkExposure() {
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            EventLogger.getInstance().addParam("view", String.valueOf(view.getId())).log("view_exposure");
        }
    }
}
