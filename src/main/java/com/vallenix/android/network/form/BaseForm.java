package com.vallenix.android.network.form;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a request, in the order added, as text: a form that an API sends as its
 * query (or body).
 */
public class BaseForm {
    private final Map<String, String> params = new LinkedHashMap<>();

    protected void addParam(String name, String value) {
        params.put(name, value);
    }

    protected void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    protected void addParam(String name, long value) {
        addParam(name, String.valueOf(value));
    }

    /** The parameters, which the caller can't change. */
    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
