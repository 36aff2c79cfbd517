/*
 * Stand-in: a business attribute of the live engine SDK's room (see LiveEngine): a key and its
 * value as JSON text, e.g. "screen_display" = "1" (show the episode's background video).
 */
package com.vallenix.android.truman.common.data;

public class BizAttr {
    private final String key;
    private final String value;

    public BizAttr(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
