package unnamed;

import com.vallenix.android.router.model.RouteMeta;

import java.util.List;

/** One module's route table. */
public interface RouteGroup {
    List<RouteMeta> routeList();
}
