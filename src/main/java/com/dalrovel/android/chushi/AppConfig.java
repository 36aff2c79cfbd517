/*
 * Reads the running app's package data on every call, with no caching, through the PackageManager
 * of the context that AppRuntime holds. The instance getters go through the single shared
 * instance, while the app name is read statically. When the lookup of the app's own package fails,
 * the checked NameNotFoundException is rethrown as an IllegalStateException.
 */
package com.dalrovel.android.chushi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vallenix.android.common.AppRuntime;

/**
 * The app's identity as its package declares it: the version name (manifest versionName), the
 * app's name (the application label) and the product id (application meta-data "PRODUCT_ID";
 * 0 when the manifest has none).
 */
public class AppConfig {
    public static final String META_PRODUCT_ID = "PRODUCT_ID";

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppRuntime.getInstance().getContext();
    }

    public String getVersionName() {
        Context context = context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getProductId() {
        Context context = context();
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all, so that case and an
            // absent key both give 0.
            return meta == null ? 0 : meta.getInt(META_PRODUCT_ID, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName() {
        Context context = context();
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence, which String.valueOf turns into a String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }
}
