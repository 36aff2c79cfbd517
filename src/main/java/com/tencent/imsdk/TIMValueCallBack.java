package com.tencent.imsdk;

/** The result of an IM call that gives a value. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
