package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.retrofit.exception.ApiRspContentException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The app's observer of a request: the value goes to {@link #onSuccess}, an error to
 * {@link #onFailure} with its code (the HTTP status, the answer's code, or -1), and
 * {@link #onFinish} follows either. Given an owner (a screen), the request is dropped when the
 * owner is destroyed.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable disposable;

    public BaseObserver() {
    }

    public BaseObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && disposable != null) {
                disposable.dispose();
            }
        });
    }

    /**
     * The default handling of a failed request: an HTTP error goes to the app's runtime first
     * (AppRuntime.handleHttpError, e.g. 401 or 406 for a session that is no longer valid).
     * Returns whether it was handled there.
     */
    public static boolean handleDefaultError(int code, Throwable e) {
        boolean httpError = e instanceof HttpException || e instanceof HttpStatusException;
        AppRuntime runtime = AppRuntime.getInstance();
        return httpError && runtime != null && runtime.handleHttpError(code, e);
    }

    private static int codeOf(Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        }
        if (e instanceof HttpStatusException) {
            return ((HttpStatusException) e).getCode();
        }
        if (e instanceof ApiRspContentException) {
            return ((ApiRspContentException) e).getCode();
        }
        return -1;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(codeOf(e), e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public void onFailure(int code, Throwable e) {
        handleDefaultError(code, e);
    }

    public void onFinish() {
    }
}
