/*
 * Stand-in for the SVGA player library's parsed animation (see SVGAParser): it only names the
 * asset it was read from; it holds no frames.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
