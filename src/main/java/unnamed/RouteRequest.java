package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page to open: its url (path and query), the parameters that go to the page beside the url's
 * own, and the request code to start it for a result (-1: none).
 */
public class RouteRequest {
    final String uriString;
    final Map<String, Object> params;
    final int requestCode;

    RouteRequest(String uriString, Map<String, Object> params, int requestCode) {
        this.uriString = uriString;
        this.params = params;
        this.requestCode = requestCode;
    }

    public static class PageRouteBuilder {
        private String uriString;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private int requestCode = -1;

        public PageRouteBuilder path(String uriString) {
            this.uriString = uriString;
            return this;
        }

        public PageRouteBuilder uri(String uriString) {
            return path(uriString);
        }

        public PageRouteBuilder uriString(String uriString) {
            return path(uriString);
        }

        public PageRouteBuilder addParam(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public PageRouteBuilder param(String name, Object value) {
            return addParam(name, value);
        }

        public PageRouteBuilder putParam(String name, Object value) {
            return addParam(name, value);
        }

        public PageRouteBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public RouteRequest build() {
            return new RouteRequest(uriString, new LinkedHashMap<>(params), requestCode);
        }
    }

    /** The same builder under the name some callers use. */
    public static class Builder extends PageRouteBuilder {
    }
}
