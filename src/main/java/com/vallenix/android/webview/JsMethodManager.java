package com.vallenix.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.WebView;

/** The app's JavaScript bridges of its web pages. */
public class JsMethodManager {

    /**
     * One bridge: the page reaches it under {@link #getJsClassName()}, and it answers the page
     * through {@link #webView}, on the screen that shows it ({@link #activity}).
     */
    public abstract static class JsInterface {
        protected final WebView webView;
        protected final Activity activity;

        public JsInterface(WebView webView) {
            this.webView = webView;
            Context context = webView.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            this.activity = context instanceof Activity ? (Activity) context : null;
        }

        public abstract String getJsClassName();
    }
}
