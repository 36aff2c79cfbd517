package com.vallenix.android.truman.common.data;

/**
 * A point of a stroke: x as a ratio of the screen's width, y as a ratio of its height.
 */
public class Point {
    public double x;
    public double y;
}
