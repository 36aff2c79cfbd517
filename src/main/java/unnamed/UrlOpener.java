package unnamed;

import android.content.Context;

/** Opens a web address in the app's browser page (/browser). */
public class UrlOpener {
    public static boolean open(Context context, String url) {
        return Router.getInstance().open(context, new RouteRequest.PageRouteBuilder().uri("/browser").param("url", url).build());
    }
}
