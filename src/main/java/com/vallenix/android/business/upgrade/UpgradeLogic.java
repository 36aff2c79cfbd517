package com.vallenix.android.business.upgrade;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubs.backend.api.UpgradeApi;
import unnamed.Logger;
import unnamed.UpgradeHandler;
import unnamed.UpgradeManager;

/**
 * The app's version check: asks the backend for a version newer than the running one (the
 * product and version that UpgradeManager's callback names), keeps the answer in VersionStore and
 * hands a newer version to the handler while the screen that asked is still there.
 */
public class UpgradeLogic {
    private static final UpgradeLogic INSTANCE = new UpgradeLogic();

    private UpgradeHandler handler;

    public static UpgradeLogic getInstance() {
        return INSTANCE;
    }

    public void setHandler(UpgradeHandler handler) {
        this.handler = handler;
    }

    /** Does nothing until the app has set UpgradeManager's callback (AppBootstrap.initAll). */
    public void check(Context context, LifecycleOwner owner) {
        UpgradeManager.UpgradeCallback callback = UpgradeManager.getInstance().getCallback();
        if (callback == null) {
            return;
        }
        UpgradeApi.getInstance().check(callback.getProductId(), callback.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // No data means the running version is the newest.
                    VersionInfo latest = rsp.isSuccess() ? rsp.getData() : null;
                    VersionStore.setLatestVersion(latest);
                    if (latest != null && handler != null
                            && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        handler.handle(context, latest);
                    }
                }, error -> Logger.logException(this, error));
    }

    /** Whether the last check found a version newer than the running one. */
    public boolean hasNewVersion() {
        return VersionStore.getLatestVersion() != null;
    }

    /** The newer version that the last check found, or null. */
    public static class VersionStore {
        private static volatile VersionInfo latestVersion;

        public static VersionInfo getLatestVersion() {
            return latestVersion;
        }

        public static void setLatestVersion(VersionInfo versionInfo) {
            latestVersion = versionInfo;
        }
    }
}
