/*
 * Describes one whiteboard stroke: the page and resource it belongs to, its width, colour and
 * kind, and the points it passes through. Every field is public and also has a getter and setter,
 * so both routes reach the same data.
 */
package com.vallenix.android.truman.common.data;

public class Stroke {
    /**
     * These constants are named for kinds of stroke. strokeType is a plain int, and neither the
     * constructor nor setStrokeType limits it to these values.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MARK = 1;
    public static final int TYPE_ERASER = 2;

    public int pageNum;
    public int lineWidth;
    /**
     * Width is also kept as a ratio beside the absolute lineWidth. The two are stored
     * independently, and nothing here derives one from the other.
     */
    public double lineWidthRatio;
    public int lineColor;
    public int strokeType;
    public int resourceType;
    public long resourceId;
    /*
     * x means the ratio of x to the screen's width, y means the ratio of y to the
     * screen's height
     */
    public Point[] points;

    /**
     * Leaves points null and every number 0, so callers of getPoints must allow for null.
     */
    public Stroke() {}

    public Stroke(int pageNum, int lineWidth, double lineWidthRatio, int lineColor, int strokeType, int resourceType,
                  long resourceId, Point[] points) {
        this.pageNum = pageNum;
        this.lineWidth = lineWidth;
        this.lineWidthRatio = lineWidthRatio;
        this.lineColor = lineColor;
        this.strokeType = strokeType;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        // The array reference is stored as given, so later edits to the caller's array show up in
        // this stroke. getPoints returns that same array.
        this.points = points;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public double getLineWidthRatio() {
        return lineWidthRatio;
    }

    public int getPageNum() {
        return pageNum;
    }

    public Point[] getPoints() {
        return points;
    }

    public long getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getStrokeType() {
        return strokeType;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineWidthRatio(double lineWidthRatio) {
        this.lineWidthRatio = lineWidthRatio;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPoints(Point[] points) {
        this.points = points;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setStrokeType(int strokeType) {
        this.strokeType = strokeType;
    }
}
