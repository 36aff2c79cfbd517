/*
 * Lifecycle observer whose create, pause, start, stop and resume callbacks each hand straight to
 * LifecycleDefaults. That leaves onDestroy as the only callback with a body of its own.
 */
package com.vallenix.android.smartpen.recognizer.answercard;

import unnamed.LifecycleDefaults;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;

class AnswerCardRecognizer$1 implements LifecycleObserver {
    @Override // unnamed.LifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        throw null;
    }

    @Override // unnamed.LifecycleObserver
    public void onCreate(LifecycleOwner owner) {
        // Delegating to LifecycleDefaults keeps the shared default behaviour for the callbacks
        // this class does not handle itself.
        LifecycleDefaults.onCreate(this, owner);
    }

    @Override // unnamed.LifecycleObserver
    public void onPause(LifecycleOwner owner) {
        LifecycleDefaults.onPause(this, owner);
    }

    @Override // unnamed.LifecycleObserver
    public void onStart(LifecycleOwner owner) {
        LifecycleDefaults.onStart(this, owner);
    }

    @Override // unnamed.LifecycleObserver
    public void onStop(LifecycleOwner owner) {
        LifecycleDefaults.onStop(this, owner);
    }

    @Override // unnamed.LifecycleObserver
    public void onResume(LifecycleOwner owner) {
        LifecycleDefaults.onResume(this, owner);
    }
}
