package com.vallenix.android.ke.sale.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The message of a failed load, with a retry hint when a tap retries it. */
public class ErrorView extends AppCompatTextView {

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String message, boolean retryable) {
        setText(retryable ? message + "，点击重试" : message);
    }
}
