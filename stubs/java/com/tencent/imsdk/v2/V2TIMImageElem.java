/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** An image; the stand-in keeps the local file (nothing is uploaded). */
public class V2TIMImageElem extends V2TIMElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
