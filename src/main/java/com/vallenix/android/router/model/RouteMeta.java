/*
 * Describes one route: a path template, its priority, its target class and its kind, plus a regex
 * built from the template by the four-argument constructor. buildRouteRegex turns "{name}" and
 * "{name:regex}" segments into capture groups and records the names in order, so group n+1 of the
 * compiled pattern belongs to paramNames entry n. Callers test a URI with matchesUri or
 * matchesPath, and extractParams then merges captured path values with decoded query values.
 * equals and hashCode use the same four fields, so routes can be kept in hash-based sets and maps.
 */
package com.vallenix.android.router.model;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;

public class RouteMeta {
    public String path;
    public int priority;
    public Class targetClass;
    public Type type;
    /**
     * Compiled form of regex; stays null if compiling fails, and then extractPathParams returns no
     * path values.
     */
    public Pattern pattern;
    /**
     * Parameter names in the order their groups appear in the template.
     */
    public List<String> paramNames;
    public String regex;

    /**
     * Lombok generates the constructor that fills both fields from each constant's arguments.
     */
    @AllArgsConstructor
    public enum Type {
        ACTIVITY(0, "android.app.Activity"),
        ROUTING(1, "com.vallenix.android.router.IRouting");

        public int type;
        public String clazz;
    }

    /**
     * Leaves every field unset, including regex, pattern and paramNames.
     */
    public RouteMeta() {}

    public RouteMeta(String path, int priority, Class targetClass, Type type) {
        this.path = path;
        this.priority = priority;
        this.targetClass = targetClass;
        this.type = type;
        try {
            // The list must exist before buildRouteRegex runs, because that method appends names
            // to it as it goes.
            paramNames = new ArrayList<>();
            regex = buildRouteRegex(path, paramNames);
            pattern = Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public Type getType() {
        return type;
    }

    // Turns "{name}" or "{name:regex}" segments into capture groups and collects the parameter names
    public static String buildRouteRegex(String path, List<String> paramNames) {
        List<String> regexSegments = new ArrayList<>();
        // split drops trailing empty strings, so "/home/" gives ["", "home"] and the regex becomes
        // "/home"; the leading empty segment keeps the leading slash once the segments are joined.
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) {
            String value = segments[i];
            if (StringUtils.isEmpty(value)) {
                regexSegments.add("");
            } else if (value.startsWith("{") && value.endsWith("}")) {
                String regex = null;
                int indexOfColon = value.indexOf(":");
                // With "{id:[0-9]+}" the colon is at index 3, so the name is "id" and the segment
                // is "([0-9]+)"; a colon with nothing after it leaves regex empty and falls back
                // to the default group below.
                if (indexOfColon > 0) {
                    regex = value.substring(indexOfColon + 1, value.length() - 1);
                }
                if (StringUtils.isEmpty(regex)) {
                    // no regex defined
                    paramNames.add(value.substring(1, value.length() - 1));
                    // The default class has no "/", so a parameter never spans segments:
                    // "/cook/recipe/{recipeId}" becomes "/cook/recipe/([a-zA-Z0-9_-]+)", which
                    // accepts "/cook/recipe/r_42" but not "/cook/recipe/42/x".
                    regex = "([a-zA-Z0-9_-]+)";
                    regexSegments.add(regex);
                } else {
                    paramNames.add(value.substring(1, indexOfColon));
                    regexSegments.add(String.format("(%s)", regex));
                }
            } else {
                regexSegments.add(value);
            }
        }
        return StringUtils.join(regexSegments, "/");
    }

    // matches the path of the uri
    public boolean matchesUri(URI uri) {
        if (uri.getPath() == null) {
            return false;
        }
        return matchesPath(uri.getPath());
    }

    // matches the path literally or against the route regex
    public boolean matchesPath(String path) {
        // A path equal to the template matches without the regex; otherwise String.matches needs
        // the whole path to match, not just a prefix.
        if (path.equals(this.path)) {
            return true;
        }
        return path.matches(regex);
    }

    public Map<String, Object> extractParams(URI uri) {
        Map<String, Object> params = new HashMap<>();
        if (!matchesUri(uri)) {
            return params;
        }
        // Path values go in first and query values second, so a query key equal to a path
        // parameter name overwrites it: "/im/chat/a?identify=b" yields identify "b".
        if (uri.getPath() != null) {
            params.putAll(extractPathParams(uri.getPath()));
        }
        if (uri.getQuery() != null) {
            // The raw query is passed so that URLDecoder decodes each value once; keys are stored
            // undecoded.
            params.putAll(parseQuery(uri.getRawQuery()));
        }
        return params;
    }

    public static Map<String, String> parseQuery(String query) {
        HashMap<String, String> params = new HashMap<>();
        if (query != null && query.length() != 0) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] kv = pair.split("=");
                // Only pieces that split into exactly two parts are kept: "a=1" is stored, while
                // "a", "a=" and "a=1=2" are dropped.
                if (kv.length == 2) {
                    try {
                        params.put(kv[0], URLDecoder.decode(kv[1], "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    public Map<String, Object> extractPathParams(String path) {
        HashMap<String, Object> params = new HashMap<>();
        if (pattern == null) {
            return params;
        }
        Matcher matcher = pattern.matcher(path);
        // Each find result maps group i+1 to paramNames entry i; the size check stops at the name
        // count, and a later match writes over earlier values for the same names.
        while (matcher.find()) {
            for (int i = 0; i < matcher.groupCount(); i++) {
                if (i >= paramNames.size()) {
                    break;
                }
                params.put(paramNames.get(i), matcher.group(i + 1));
            }
        }
        return params;
    }

    @Override
    public String toString() {
        return String.format("path:%s class:%s priority:%s type:%s", path, targetClass, priority, type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, targetClass, priority, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RouteMeta)) {
            return false;
        }
        RouteMeta meta = (RouteMeta) obj;
        // targetClass is compared with ==, so both routes must point at the same Class object.
        return path.equals(meta.path) && targetClass == meta.targetClass && priority == meta.priority
                && type.equals(meta.type);
    }
}
