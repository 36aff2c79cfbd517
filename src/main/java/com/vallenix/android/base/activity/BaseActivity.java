package com.vallenix.android.base.activity;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.viewbinding.ViewBinding;

import butterknife.ButterKnife;

/**
 * A screen with a layout: either getLayoutId() (its views bound through the generated
 * X_ViewBinding class) or a @ViewBinding field; the status bar takes getStatusBarColor().
 */
public class BaseActivity extends FbActivity {

    /** The layout of the screen; 0 when a @ViewBinding field gives it. */
    public int getLayoutId() {
        return 0;
    }

    public int getStatusBarColor() {
        return 0xFFFFFFFF;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /** Ends a screen that can't show what it was opened for. */
    public void finishWithError() {
        finish();
    }

    /** The page's id in the statistics; null for a page that has none. */
    public String getPageId() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getStatusBarColor());
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        } else {
            View root = ViewBinding.Injector.inject(this, getLayoutInflater(), null);
            if (root != null) {
                setContentView(root);
            }
        }
    }
}
