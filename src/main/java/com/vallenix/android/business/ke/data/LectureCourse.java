package com.vallenix.android.business.ke.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A course of the lecture sale tab: its id, the prefix its goods and routes use, the short name its
 * tab shows, the province chosen for it and the exam types its goods can be filtered by.
 */
public class LectureCourse {
    private int id;
    private String prefix;
    private String shortName;
    private Location selectProvince;
    private List<TargetExamType> targetExamTypes;

    /** The courses that can be shown as a tab: those with a prefix and a short name. */
    public static List<LectureCourse> filterDisplayedCourses(List<LectureCourse> courses) {
        List<LectureCourse> displayed = new ArrayList<>();
        for (LectureCourse course : courses) {
            if (!TextUtils.isEmpty(course.prefix) && !TextUtils.isEmpty(course.shortName)) {
                displayed.add(course);
            }
        }
        return displayed;
    }

    public int getId() {
        return id;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getShortName() {
        return shortName;
    }

    public Location getSelectProvince() {
        return selectProvince;
    }

    public void setSelectProvince(Location selectProvince) {
        this.selectProvince = selectProvince;
    }

    public List<TargetExamType> getTargetExamTypes() {
        return targetExamTypes;
    }

    public static class TargetExamType {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
