/*
 * Turns a page url into a started screen. open parses the url and picks, from the lazily loaded
 * route list, the matching entry of highest priority. It fills a Bundle first with the values that
 * entry extracts from the url, then with the request's own parameters. An activity target is
 * started with that bundle. A ROUTING target is instantiated, gets its annotated fields set by
 * inject from the same bundle, and decides the result itself. The registry and the cached route
 * list are shared state guarded by the instance lock, and init drops the cache so the next open
 * reloads it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.vallenix.android.router.IRouting;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.model.RouteMeta;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Opens pages by url: the url's path is matched against the routes of the registry (RouterHub,
 * unless init gives another), the highest priority match wins, and its path variables, query
 * values and the request's parameters go to the page as extras. An activity is started; a
 * ROUTING target is created and handles the request itself.
 */
public class Router {
    private static final String TAG = "Router";
    private static final String HUB = "com.vallenix.android.router.route.RouterHub";
    private static final Router INSTANCE = new Router();

    /**
     * Stays null until init or the first routes() call; routes caches its routeList, and null
     * there means the list has not been read yet.
     */
    private RouterRegistry registry;
    private List<RouteMeta> routes;

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Sets the registry to route by; without it, RouterHub is loaded by name on first use. */
    public synchronized void init(RouterRegistry registry) {
        this.registry = registry;
        // Clearing the cache makes the next open read the new registry's list instead of the
        // previous one.
        this.routes = null;
    }

    private synchronized List<RouteMeta> routes() {
        if (routes == null) {
            if (registry == null) {
                try {
                    // Loaded reflectively by class name, so the app keeps running when that class
                    // is absent; newInstance needs an accessible no-argument constructor.
                    registry = (RouterRegistry) Class.forName(HUB).newInstance();
                } catch (Exception e) {
                    Log.e(TAG, "no route registry " + HUB, e);
                    // Nothing is cached on failure, so each later open tries the load again and
                    // matches nothing in the meantime.
                    return Collections.emptyList();
                }
            }
            // Read once and reused; later changes to the registry are not seen until init is
            // called again.
            routes = registry.routeList();
        }
        return routes;
    }

    public boolean open(Context context, String url) {
        return open(context, new RouteRequest.PageRouteBuilder().path(url).build());
    }

    public boolean open(Context context, RouteRequest request) {
        return open(context, null, request, null);
    }

    public boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public boolean openRoute(Context context, RouteRequest request) {
        return open(context, request);
    }

    /** Opens the request; interceptor and callback are handed to a ROUTING target. */
    public boolean open(Context context, RouteInterceptor interceptor, RouteRequest request, RouteCallback callback) {
        // A builder that was never given a path yields a null url, which is reported as no route
        // rather than thrown.
        if (request.uriString == null) {
            return false;
        }
        URI uri;
        try {
            uri = new URI(request.uriString);
        } catch (URISyntaxException e) {
            Log.w(TAG, "bad url " + request.uriString, e);
            return false;
        }
        // An opaque url such as "mailto:x" has no path in java.net.URI, so no route can match it.
        if (uri.getPath() == null) {
            return false;
        }
        RouteMeta meta = null;
        for (RouteMeta candidate : routes()) {
            // Strict greater-than keeps the earliest listed entry among equal priorities; matches
            // with priorities 0, 5, 5 pick the first 5.
            if (candidate.matchesUri(uri) && (meta == null || candidate.priority > meta.priority)) {
                meta = candidate;
            }
        }
        if (meta == null) {
            Log.d(TAG, "no route for " + request.uriString);
            return false;
        }
        Bundle bundle = new Bundle();
        // Url values go in first and request parameters second, so for a key present in both the
        // request's value replaces the url's.
        for (Map.Entry<String, Object> e : meta.extractParams(uri).entrySet()) {
            putValue(bundle, e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Object> e : request.params.entrySet()) {
            putValue(bundle, e.getKey(), e.getValue());
        }
        if (meta.type == RouteMeta.Type.ROUTING) {
            IRouting target;
            try {
                target = (IRouting) meta.targetClass.newInstance();
            } catch (Exception e) {
                Log.e(TAG, "cannot create " + meta.targetClass, e);
                return false;
            }
            // Fields are set before handle runs, so the target can already read its annotated
            // values there; it also receives the bundle itself.
            inject(bundle, target);
            return target.handle(context, interceptor, request, bundle, callback);
        }
        Intent intent = new Intent(context, meta.targetClass);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A request code only works from an activity; from any other context the page opens
        // without a result.
        if (request.requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, request.requestCode);
        } else {
            context.startActivity(intent);
        }
        // True means the start was issued, not that the page opened successfully.
        return true;
    }

    private static void putValue(Bundle bundle, String key, Object value) {
        // Null values are dropped, so the key stays absent and inject leaves the matching field as
        // it is.
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Data classes that are neither travel as JSON and are read back by the field's type.
            bundle.putString(key, JsonUtils.toJson(value));
        }
    }

    /**
     * Sets the @PathVariable and @RequestParam fields of target (and of its own superclasses)
     * from the bundle: a field takes the value under its name, a @RequestParam field otherwise
     * the first of its alternate names present. Text is converted to the field's type; a value
     * that does not convert leaves the field as it is.
     */
    public void inject(Bundle bundle, Object target) {
        if (bundle == null || target == null) {
            return;
        }
        // The walk stops at the first android, androidx or java class, so framework fields are
        // never scanned.
        for (Class<?> c = target.getClass(); c != null && !isPlatform(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                List<String> names = new ArrayList<>();
                RequestParam requestParam = field.getAnnotation(RequestParam.class);
                if (requestParam != null) {
                    names.add(field.getName());
                    // The field's own name is tried first, then the alternates in their declared
                    // order.
                    names.addAll(Arrays.asList(requestParam.alternate()));
                } else if (field.isAnnotationPresent(PathVariable.class)) {
                    names.add(field.getName());
                } else {
                    continue;
                }
                for (String name : names) {
                    if (!bundle.containsKey(name)) {
                        continue;
                    }
                    Object value = convert(bundle.get(name), field.getType());
                    if (value != null) {
                        try {
                            field.setAccessible(true);
                            field.set(target, value);
                        } catch (IllegalAccessException e) {
                            Log.w(TAG, "cannot set " + field, e);
                        }
                    }
                    // The loop stops at the first name present even when its value fails to
                    // convert, so later alternates are not tried.
                    break;
                }
            }
        }
    }

    private static boolean isPlatform(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        // Primitive field types are boxed so that they compare against the boxed values a Bundle
        // returns.
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (boxed == String.class) {
            return String.valueOf(value);
        }
        try {
            // Numbers are narrowed as Java casts do; a Long 3000000000 put into an int field
            // becomes -1294967296.
            if (value instanceof Number) {
                Number n = (Number) value;
                if (boxed == Integer.class) return n.intValue();
                if (boxed == Long.class) return n.longValue();
                if (boxed == Double.class) return n.doubleValue();
                if (boxed == Float.class) return n.floatValue();
            } else if (value instanceof String) {
                String s = (String) value;
                if (boxed == Integer.class) return Integer.parseInt(s);
                if (boxed == Long.class) return Long.parseLong(s);
                // parseBoolean never fails: any text other than "true", in any case, gives false.
                if (boxed == Boolean.class) return Boolean.parseBoolean(s);
                if (boxed == Double.class) return Double.parseDouble(s);
                if (boxed == Float.class) return Float.parseFloat(s);
                if (boxed.isEnum()) {
                    // a path names an enum constant in any case ("/im/file/searchChat/..": File)
                    for (Object constant : boxed.getEnumConstants()) {
                        if (((Enum<?>) constant).name().equalsIgnoreCase(s)) return constant;
                    }
                    return null;
                }
                // Any other type is read as JSON, the form putValue gives to values it has no
                // Bundle type for.
                return JsonUtils.fromJson(s, type);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot convert " + value + " to " + type, e);
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
