package com.vallenix.android.business.ke.data;

/** An entry of a course's top bar: the page it opens, its course and the version of its content. */
public class TopBar {
    private int courseId;
    private String jumpPath;
    private int currentVersion;

    public int getCourseId() {
        return courseId;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }
}
