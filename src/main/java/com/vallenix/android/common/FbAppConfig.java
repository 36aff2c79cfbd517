package com.vallenix.android.common;

import com.dalrovel.android.chushi.AppConfig;

/** The app's build configuration. */
public class FbAppConfig {
    private static final FbAppConfig INSTANCE = new FbAppConfig();

    /** This app serves the .com domain (ApiHosts.comDomain), not the cn one. */
    private final boolean cnDomain = false;

    public static FbAppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCnDomain() {
        return cnDomain;
    }

    /** Whether this build leaves the lecture search out; it offers it. */
    public boolean isSearchDisabled() {
        return false;
    }

    /** This app is its maker's own build, not a custom brand; the brand texts stay as written. */
    public boolean isCustomBrand() {
        return false;
    }

    /** A custom brand's company name and app code; none for this build. */
    public String getCompanyName() {
        return "";
    }

    public String getAppCode() {
        return "";
    }

    /** The app id that the live engine is created with: the product id of the manifest. */
    public String getAppId() {
        return String.valueOf(AppConfig.getInstance().getProductId());
    }

    /** The version name of the manifest (the live engine's and the room ticket's app version). */
    public String getAppVersion() {
        return AppConfig.getInstance().getVersionName();
    }
}
