/*
 * Keeps the account and the resume flag under two keys of the "kefu" SharedPrefs store. Reads give
 * null and false until something is saved, and clear hands that whole store name to
 * SharedPrefs.clear.
 */
package com.vallenix.android.kefu.chat;

import unnamed.SharedPrefs;

/** The last customer-service conversation: its account and whether it was resumed. */
public class KefuHistory {
    private static final String PREFS = "kefu";
    private static final String KEY_ACCOUNT = "history_account";
    private static final String KEY_VALID = "history_valid";

    public static void clear() {
        SharedPrefs.clear(PREFS);
    }

    public static String getAccount() {
        return SharedPrefs.getString(PREFS, KEY_ACCOUNT, null);
    }

    public static boolean isHistoryValid() {
        return SharedPrefs.getBoolean(PREFS, KEY_VALID, false);
    }

    public static void saveAccount(String account) {
        SharedPrefs.putString(PREFS, KEY_ACCOUNT, account);
    }

    public static void setHistoryValid(boolean historyValid) {
        SharedPrefs.putBoolean(PREFS, KEY_VALID, historyValid);
    }
}
