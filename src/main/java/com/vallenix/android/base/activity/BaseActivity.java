package com.vallenix.android.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import unnamed.BroadcastConfig;

/**
 * A screen with a layout: either getLayoutId() (its views bound through the generated
 * X_ViewBinding class) or a @ViewBinding field; the status bar takes getStatusBarColor(). While
 * it lives it receives the local broadcasts of getBroadcastConfig().
 */
public class BaseActivity extends FbActivity implements BroadcastConfig.Receiver {
    private BroadcastConfig broadcastConfig;
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastConfig.Receiver receiver = broadcastConfig.getReceivers().get(intent.getAction());
            if (receiver != null) {
                receiver.onBroadcast(intent);
            }
        }
    };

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

    /** The local broadcast actions the screen listens to, each with its receiver; none here. */
    public BroadcastConfig getBroadcastConfig() {
        return new BroadcastConfig();
    }

    /** A broadcast added with this screen as its receiver. */
    @Override
    public void onBroadcast(Intent intent) {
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
        broadcastConfig = getBroadcastConfig();
        if (!broadcastConfig.getReceivers().isEmpty()) {
            IntentFilter filter = new IntentFilter();
            for (String action : broadcastConfig.getReceivers().keySet()) {
                filter.addAction(action);
            }
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
