package com.vallenix.android.kefu.util;

/** The menu of a long-pressed chat message. */
public class ContextMenuUtils {
    public enum MenuType {
        MENU_COPY, MENU_DELETE
    }
}
