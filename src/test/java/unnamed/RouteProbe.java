package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.router.IRouting;

import java.util.ArrayList;
import java.util.List;

/**
 * A ROUTING target for tests: records each URL it is opened with and the parameters the Router
 * hands it (path variables, query values, request params), for routes whose screens are not in
 * the build.
 */
public class RouteProbe implements IRouting {
    public static final List<String> urls = new ArrayList<>();
    public static final List<Bundle> params = new ArrayList<>();

    @Override
    public boolean handle(Context context, RouteInterceptor interceptor, RouteRequest request, Bundle bundle,
                          RouteCallback callback) {
        urls.add(request.uriString);
        params.add(bundle);
        return true;
    }

    public static void clear() {
        urls.clear();
        params.clear();
    }

    public static String lastUrl() {
        return urls.isEmpty() ? null : urls.get(urls.size() - 1);
    }

    public static Bundle lastParams() {
        return params.isEmpty() ? null : params.get(params.size() - 1);
    }
}
