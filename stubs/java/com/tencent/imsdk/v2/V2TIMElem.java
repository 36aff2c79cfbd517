/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** One element of a message; further elements hang on it (appendElem, getNextElem). */
public class V2TIMElem {
    private V2TIMElem next;

    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = elem;
    }

    public V2TIMElem getNextElem() {
        return next;
    }

    /** A download of the stand-in: the file kept at path is copied to toPath. */
    static void download(String path, String toPath, V2TIMDownloadCallback callback) {
        File source = new File(path);
        try {
            Files.copy(source.toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onError(6004, "download failed: " + e.getMessage());
            return;
        }
        callback.onProgress(new V2ProgressInfo(source.length(), source.length()));
        callback.onSuccess();
    }

    public static class V2ProgressInfo {
        private final long current;
        private final long total;

        public V2ProgressInfo(long current, long total) {
            this.current = current;
            this.total = total;
        }

        public long getCurrentSize() {
            return current;
        }

        public long getTotalSize() {
            return total;
        }
    }
}
