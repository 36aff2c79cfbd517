/*
 * Base activity for IM screens: it adds the "im.logout" action to the parent's broadcast
 * registrations and finishes itself when that action arrives, and it still passes every broadcast
 * to the parent handler.
 */
package com.vallenix.android.im.base;

import android.content.Intent;

import com.vallenix.android.base.activity.BaseActivity;

import unnamed.BroadcastConfig;

public class ImBaseActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BroadcastConfig getBroadcastConfig() {
        return super.getBroadcastConfig().add("im.logout", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("im.logout")) {
            finish();
        }
        super.onBroadcast(intent);
    }

    public ImBaseActivity self() {
        return this;
    }
}
