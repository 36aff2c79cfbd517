package com.tencent.imsdk;

/** The result of an IM call that gives no value. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
