package com.vallenix.android.retrofit.data;

import com.vallenix.android.retrofit.exception.ApiRspContentException;

/**
 * The envelope of every backend answer: {"code": 1, "message": "...", "data": ..., "total": n}.
 * Code 1 is success; any other code is a failure that message describes.
 */
public class BaseRsp<T> {
    private int code;
    private String message;
    private T data;
    /** The size of the whole list when data is one page of it. */
    private int total;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    /** The data of a successful answer; a failed one throws its code and message. */
    public T getDataWhenSuccess() {
        if (!isSuccess()) {
            throw new ApiRspContentException(code, message);
        }
        return data;
    }
}
