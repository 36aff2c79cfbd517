/*
 * Lifecycle observer that links an audio view holder to a lifecycle owner. On pause it passes the
 * holder to AudioViewHolder.release, and on destroy it unregisters itself from the stored owner.
 * The other four events pass straight to LifecycleDefaults.
 */
package com.vallenix.android.question.common.render;

import androidx.annotation.NonNull;

import unnamed.LifecycleDefaults;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;

class MemberGroupRender$SfzdRender$1 implements LifecycleObserver {
    public LifecycleOwner lifecycleOwner;
    public AudioRender.AudioViewHolder audioViewHolder;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes itself from the lifecycleOwner field rather than from the owner argument, so
        // both fields must be set before the observer is registered.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // This runs on every pause, not only once before destroy.
        AudioRender.AudioViewHolder.release(audioViewHolder);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LifecycleDefaults.onCreate(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LifecycleDefaults.onResume(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDefaults.onStart(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDefaults.onStop(this, owner);
    }
}
