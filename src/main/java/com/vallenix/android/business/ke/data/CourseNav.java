package com.vallenix.android.business.ke.data;

import java.util.List;

/** The navigation of a course's goods page: its top bars (the first one is the VIP entry). */
public class CourseNav {
    private List<TopBar> topBars;

    public List<TopBar> getTopBars() {
        return topBars;
    }
}
