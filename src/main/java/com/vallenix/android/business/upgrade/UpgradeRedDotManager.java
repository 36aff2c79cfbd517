/*
 * Decides whether an app-upgrade red dot shows by comparing the latest known version id with a
 * version id kept in preferences. Each producer adds a listener to the manager singleton when it
 * is created and removes it when its owner's lifecycle reaches onDestroy. onVersionInfoReceived
 * stores the received version id and then calls the base manager's notifyChanged.
 */
package com.vallenix.android.business.upgrade;

import androidx.annotation.NonNull;

import unnamed.PrefStore;
import unnamed.RedDotListener;
import unnamed.RedDotManager;
import unnamed.RedDotProducer;
import unnamed.RedDotTarget;
import unnamed.g23;
import unnamed.rt0;
import unnamed.st0;

public class UpgradeRedDotManager extends RedDotManager {

    public static class UpgradeRedDotProducer extends RedDotProducer {

        public RedDotListener callback;

        public UpgradeRedDotProducer(final g23 owner, RedDotTarget args) {
            super(owner, args);
            // Kept in a field so that onDestroy removes the same object that was added.
            callback = () -> refreshDot();
            owner.getLifecycle().a(new st0() {
                @Override
                public void o(g23 owner) {
                    rt0.c(this, owner);
                }

                @Override
                public void i(g23 owner) {
                    rt0.d(this, owner);
                }

                @Override
                public void onStart(g23 owner) {
                    rt0.e(this, owner);
                }

                @Override
                public void onStop(g23 owner) {
                    rt0.f(this, owner);
                }

                @Override
                public void q(g23 owner) {
                    rt0.a(this, owner);
                }

                @Override
                public void onDestroy(@NonNull g23 owner) {
                    UpgradeRedDotManager.getInstance().removeListener(callback);
                }
            });

            UpgradeRedDotManager.getInstance().addListener(callback);
        }

        /**
         * Shows only when a new version exists and its id exceeds the stored id; for example,
         * latest 120 with stored 118 shows, and stored 120 hides.
         */
        @Override
        public boolean shouldShow() {
            if (!UpgradeLogic.getInstance().hasNewVersion()) {
                return false;
            }
            VersionInfo latestVersion = UpgradeLogic.VersionStore.getLatestVersion();
            long reddotVersion = RedDotStore.getRedDotVersion();
            return latestVersion.versionId > reddotVersion;
        }

        private void refreshDot() {
            refresh();
        }
    }

    public static class RedDotStore {

        /**
         * Returns 0 when no version was ever stored, so any positive latest id shows the dot.
         */
        public static long getRedDotVersion() {
            return PrefStore.get("app_upgrade", "version.redDot.v3", 0L);
        }

        public static void setRedDotVersion(long version) {
            PrefStore.put("app_upgrade", "version.redDot.v3", version);
        }
    }

    public static UpgradeRedDotManager instance;

    public static UpgradeRedDotManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeRedDotManager.class) {
                if (instance == null) {
                    instance = new UpgradeRedDotManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument is ignored. Otherwise storing the id makes shouldShow false for that
     * version, because the latest id no longer exceeds the stored one.
     */
    public void onVersionInfoReceived(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return;
        }
        RedDotStore.setRedDotVersion(versionInfo.versionId);
        notifyChanged();
    }
}
