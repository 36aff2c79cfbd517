package unnamed;

/**
 * Passed through a route to the ROUTING target, which hands it on when it opens the next page
 * (ThemeDetailRouter). The router itself passes null.
 */
public interface RouteInterceptor {
}
