package unnamed;

import android.app.Activity;

import java.util.Map;

/** Page views of the ke screens (course prefix and page title), sent through the app's event log. */
public class PageTracker {

    public static void trackPageView(Activity activity, String kePrefix, String title, Map<String, Object> extras) {
        EventLogger.getInstance()
                .addParam("ke_prefix", kePrefix)
                .addParam("title", title)
                .addParam("extras", extras == null ? null : extras.toString())
                .log("ke_page_view");
    }
}
