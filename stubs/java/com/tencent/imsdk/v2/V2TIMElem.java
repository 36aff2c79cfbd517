/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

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
