/*
 * A clickable render that also observes its host's lifecycle and unregisters its broadcast
 * receiver from the BroadcastHelper for its activity when the host is destroyed.
 */
package com.vallenix.android.question.common.render;

import android.content.BroadcastReceiver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.android.common.activity.FbActivity;

import unnamed.BroadcastHelper;
import unnamed.HostLifecycleObserver;

public class MnmsRender extends ClickableRender implements HostLifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        // Both activity and receiver must be set before the destroy event reaches this method.
        BroadcastHelper.getInstance(activity).unregisterReceiver(receiver);
    }

    public BroadcastReceiver receiver;
    public FbActivity activity;
}
