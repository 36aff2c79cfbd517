package com.vallenix.android.tracker.view;

import android.view.View;

import java.util.Map;

import unnamed.EventLogger;

/** Clicks and events on views, by an element name, sent through the app's event log. */
public class ViewTracker {
    private static final ViewTracker INSTANCE = new ViewTracker();

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public void trackClick(View view, String element) {
        EventLogger.getInstance().addParam("element", element).log("view_click");
    }

    public void trackEvent(View view, String element, Map<String, Object> params) {
        EventLogger.getInstance().addParam("element", element).addParam("params", String.valueOf(params)).log("view_event");
    }
}
