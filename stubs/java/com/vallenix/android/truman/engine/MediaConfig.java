/*
 * Stand-in: the live engine SDK's media settings (see LiveEngine): the codec switches and, per
 * video kind (0: the user's camera), the size, frame rate and bit rate of the video.
 */
package com.vallenix.android.truman.engine;

import java.util.Map;

public class MediaConfig {
    public final int version;
    public final boolean hardwareEncode;
    public final boolean hardwareDecode;
    public final boolean echoCancel;
    public final Map<Integer, VideoConstraint> videoConstraints;

    public MediaConfig(int version, boolean hardwareEncode, boolean hardwareDecode, boolean echoCancel,
                       Map<Integer, VideoConstraint> videoConstraints) {
        this.version = version;
        this.hardwareEncode = hardwareEncode;
        this.hardwareDecode = hardwareDecode;
        this.echoCancel = echoCancel;
        this.videoConstraints = videoConstraints;
    }

    public static class VideoConstraint {
        public final int captureWidth;
        public final int captureHeight;
        public final int encodeWidth;
        public final int encodeHeight;
        public final int maxQp;
        public final int fps;
        public final int bitrate;
        public final int orientation;
        public final int codec;

        public VideoConstraint(int captureWidth, int captureHeight, int encodeWidth, int encodeHeight, int maxQp,
                               int fps, int bitrate, int orientation, int codec) {
            this.captureWidth = captureWidth;
            this.captureHeight = captureHeight;
            this.encodeWidth = encodeWidth;
            this.encodeHeight = encodeHeight;
            this.maxQp = maxQp;
            this.fps = fps;
            this.bitrate = bitrate;
            this.orientation = orientation;
            this.codec = codec;
        }
    }
}
