/*
 * Lifecycle observer that forwards page pause and resume to the PenController singleton and
 * releases its presenter when the owner is destroyed. A pause is forwarded only while connected is
 * true, but a resume is always forwarded. Create, start and stop fall through to
 * LifecycleDefaults.
 */
package com.vallenix.android.smartpen.pair;

import androidx.annotation.NonNull;

import unnamed.LifecycleDefaults;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.PenController;

class PenConnStatePresenter$2 implements LifecycleObserver {
    public boolean connected;
    public PenConnStatePresenter presenter;

    @Override // unnamed.LifecycleObserver
    public void onPause(@NonNull LifecycleOwner ownerNotNull) {
        // A page pause is forwarded only while the flag is set.
        if (connected) {
            PenController.getInstance().onPagePause();
        }
    }

    @Override // unnamed.LifecycleObserver
    public void onDestroy(@NonNull LifecycleOwner ownerNotNull) {
        // The presenter is released once the lifecycle owner is destroyed.
        presenter.release();
    }

    @Override // unnamed.LifecycleObserver
    public void onResume(@NonNull LifecycleOwner ownerNotNull) {
        PenController.getInstance().onPageResume();
    }

    @Override // unnamed.LifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        LifecycleDefaults.onCreate(this, owner);
    }

    @Override // unnamed.LifecycleObserver
    public void onStart(LifecycleOwner owner) {
        LifecycleDefaults.onStart(this, owner);
    }

    @Override // unnamed.LifecycleObserver
    public void onStop(LifecycleOwner owner) {
        LifecycleDefaults.onStop(this, owner);
    }
}
