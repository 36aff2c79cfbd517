/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
