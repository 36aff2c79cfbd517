package unnamed;

import android.app.Activity;

import com.vallenix.android.business.ke.data.LectureCourse;

import java.util.Map;

/** Page views, clicks and the chosen course of the ke screens, sent through the app's event log. */
public class PageTracker {

    public static void trackPageView(Activity activity, String kePrefix, String title, Map<String, Object> extras) {
        EventLogger.getInstance()
                .addParam("ke_prefix", kePrefix)
                .addParam("title", title)
                .addParam("extras", extras == null ? null : extras.toString())
                .log("ke_page_view");
    }

    public static void trackClick(String element, String kePrefix, Map<String, Object> extras) {
        EventLogger.getInstance()
                .addParam("ke_prefix", kePrefix)
                .addParam("element", element)
                .addParam("extras", extras == null ? null : extras.toString())
                .log("ke_click");
    }

    public static void trackCourseView(LectureCourse course, Map<String, Object> extras) {
        trackPageView(null, course.getPrefix(), course.getShortName(), extras);
    }

    /** The course that the screen's later events belong to. */
    public static void setCurrentCourse(Activity activity, String kePrefix) {
        StatisticsUtil.setParam("course", kePrefix);
    }
}
