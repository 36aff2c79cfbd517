package unnamed;

import com.vallenix.android.router.model.RouteMeta;

import java.util.List;

/** All the routes of the app (RouterHub); the Router opens what it lists. */
public interface RouterRegistry {
    List<RouteMeta> routeList();
}
