/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** A file; the stand-in keeps the local file (nothing is uploaded), and a download copies it to the path asked for. */
public class V2TIMFileElem extends V2TIMElem {
    private final String path;
    private final String fileName;

    V2TIMFileElem(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public void downloadFile(String toPath, V2TIMDownloadCallback callback) {
        download(path, toPath, callback);
    }
}
