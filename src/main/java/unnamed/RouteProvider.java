package unnamed;

/** The name the route tables implement; it is a RouteGroup, as RouterHub reads them. */
public interface RouteProvider extends RouteGroup {
}
