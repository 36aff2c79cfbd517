package com.vallenix.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;

import java.lang.ref.WeakReference;

import unnamed.EventLogger;

/**
 * The app's runtime: its context, the activity on top, login state and the handling that the app
 * plugs in (UniRuntime). The application creates the instance and calls {@link #init}.
 */
public abstract class AppRuntime {
    public static volatile AppRuntime instance;

    public Context context;

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppRuntime getInstance() {
        return instance;
    }

    /** Keeps the application context and follows the activity that is on top. */
    public void init(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
                if (activity instanceof FbActivity) {
                    handleActivityEnter((FbActivity) activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity instanceof FbActivity) {
                    handleActivityLeave((FbActivity) activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    /** The activity on top, or the application context when there is none. */
    public Context getCurrentContext() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : context;
    }

    public FbActivity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity instanceof FbActivity ? (FbActivity) activity : null;
    }

    public void handleActivityEnter(FbActivity fbActivity) {
    }

    public void handleActivityLeave(FbActivity fbActivity) {
    }

    public abstract String getUserId();

    public abstract boolean isLogin();

    public abstract void logout();

    public abstract void refreshUser();

    /**
     * Handles an HTTP error code that a request met; returns whether it was handled. Here a 401
     * (the session is no longer valid) logs out; the app's runtime handles the rest.
     */
    public boolean handleHttpError(int code, Throwable throwable) {
        if (code == 401) {
            logout();
            return true;
        }
        return false;
    }

    /** Sends an intent to the app's local receivers. */
    public void dispatchIntent(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void trackEvent(String event) {
        EventLogger.logEvent(event, null);
    }

    /** Runs the task on the main thread. */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
