package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMElem;

/** One element of a message, wrapping the SDK's V2 element. */
public class TIMElem {
    public final V2TIMElem v2TIMElem;

    public TIMElem(V2TIMElem v2TIMElem) {
        this.v2TIMElem = v2TIMElem;
    }
}
