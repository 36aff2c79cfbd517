package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a request that answers a {@link BaseRsp}: a successful answer's data goes to
 * {@link #onSuccess}; a failed answer goes to {@link #onRspFailed} and then to {@link #onFailure}
 * with its code; an error goes to onFailure as in {@link BaseObserver} (an HTTP error asks the
 * app's runtime first). {@link #onFinish} follows either.
 */
public abstract class BaseRspObserver<T> implements Observer<BaseRsp<T>> {
    private final BaseObserver<BaseRsp<T>> delegate;

    public BaseRspObserver() {
        delegate = new Delegate();
    }

    public BaseRspObserver(LifecycleOwner owner) {
        delegate = new Delegate(owner);
    }

    @Override
    public void onSubscribe(Disposable d) {
        delegate.onSubscribe(d);
    }

    @Override
    public void onNext(BaseRsp<T> rsp) {
        delegate.onNext(rsp);
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }

    public abstract void onSuccess(T data);

    /** A failed answer; by default it is reported to onFailure with its code and message. */
    public void onRspFailed(BaseRsp<T> rsp) {
        onFailure(rsp.getCode(), new ApiRspContentException(rsp.getCode(), rsp.getMessage()));
    }

    public void onFailure(int code, Throwable e) {
        BaseObserver.handleDefaultError(code, e);
    }

    public void onFinish() {
    }

    private class Delegate extends BaseObserver<BaseRsp<T>> {
        Delegate() {
        }

        Delegate(LifecycleOwner owner) {
            super(owner);
        }

        @Override
        public void onSuccess(BaseRsp<T> rsp) {
            if (rsp.isSuccess()) {
                BaseRspObserver.this.onSuccess(rsp.getData());
            } else {
                onRspFailed(rsp);
            }
        }

        @Override
        public void onFailure(int code, Throwable e) {
            BaseRspObserver.this.onFailure(code, e);
        }

        @Override
        public void onFinish() {
            BaseRspObserver.this.onFinish();
        }
    }
}
