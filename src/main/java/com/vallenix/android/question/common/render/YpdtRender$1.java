/*
 * A lifecycle observer with its own handlers for pause and destroy. Create, resume, start and stop
 * are forwarded unchanged to LifecycleDefaults with this observer and the owner. It holds no state
 * of its own.
 */
package com.vallenix.android.question.common.render;

import androidx.annotation.NonNull;

import unnamed.LifecycleDefaults;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;

class YpdtRender$1 implements LifecycleObserver {

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        throw null;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        throw null;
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
