/*
 * Stand-in: the video frames of the live engine SDK (see LiveEngine): one I420 picture, the Y
 * plane then the U and V planes at a quarter of its size each.
 */
package com.vallenix.android.truman.common.data;

public class YUVData {
    public static class Frame {
        public final int width;
        public final int height;
        public final byte[] data;

        public Frame(int width, int height, byte[] data) {
            this.width = width;
            this.height = height;
            this.data = data;
        }
    }
}
