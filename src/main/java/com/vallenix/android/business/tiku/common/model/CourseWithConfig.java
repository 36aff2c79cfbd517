package com.vallenix.android.business.tiku.common.model;

/** A course as the course list (CourseApis.getCourses) returns it. */
public class CourseWithConfig extends Course {
}
