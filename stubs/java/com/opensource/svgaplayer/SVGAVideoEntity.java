/*
 * Stand-in for SVGAPlayer's parsed movie (see SVGAParser): it holds no frames.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
