package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

/**
 * The observer of an API call whose whole value (e.g. a BaseRsp, or a zip of several answers)
 * goes to onSuccess; its rules are those of {@link BaseObserver}.
 */
public abstract class BaseApiObserver<T> extends BaseObserver<T> {
    public BaseApiObserver() {
    }

    public BaseApiObserver(LifecycleOwner owner) {
        super(owner);
    }
}
