/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.io.File;

/** A voice message; the stand-in keeps the sender's file, and a download copies it to the path asked for. */
public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return new File(path).getName();
    }

    public void downloadSound(String toPath, V2TIMDownloadCallback callback) {
        download(path, toPath, callback);
    }
}
