/*
 * Runtime hooks for the app, provided by a lazily created singleton. It reports login state and
 * user id from the account manager and forwards activity enter and leave events. It also reacts to
 * HTTP auth errors, either ending the session and opening the login route or renewing a tourist
 * token in the background. User refresh runs on the IO scheduler, and a shared volatile flag drops
 * overlapping calls.
 */
package com.dalrovel.android.chushi;

import androidx.annotation.NonNull;

import com.vallenix.android.business.common.exception.NotLoginException;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.login.LoginUtils;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import unnamed.AccountManager;
import unnamed.ActivityHelper;
import unnamed.LoginManager;
import unnamed.Logger;
import unnamed.Router;
import unnamed.RouteRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.TouristApi;
import unnamed.UserDataLoader;

public class UniRuntime extends AppRuntime {
    public volatile boolean refreshing = false;

    /**
     * Double-checked locking: the inner check stops two threads that both passed the outer one
     * from each creating an instance, and a runtime already installed is kept.
     */
    public static void initInstance() {
        if (AppRuntime.instance == null) {
            synchronized (AppRuntime.class) {
                if (AppRuntime.instance == null) {
                    AppRuntime.instance = new UniRuntime();
                }
            }
        }
    }

    @Override
    public void handleActivityEnter(FbActivity fbActivity) {
        ActivityHelper.onEnter(fbActivity);
    }

    @Override
    public String getUserId() {
        // Returns the numeric id as text when logged in and "0" when not, and "unlogin" only if
        // the account manager throws NotLoginException.
        try {
            if (AccountManager.getInstance().isLogin()) {
                return String.valueOf(AccountManager.getInstance().getUserId());
            }
            return String.valueOf(0);
        } catch (NotLoginException e) {
            Logger.logException(this, e);
        }
        return "unlogin";
    }

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLogin();
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout();
    }

    @Override
    public boolean handleHttpError(int code, Throwable throwable) {
        // 406 and 425 end the session, and both are recorded as "406". 401 renews the tourist
        // token or defers to the base class for other users, and any other code returns false as
        // unhandled.
        if (code != 406 && code != 425) {
            if (code == 401) {
                LoginUtils.recordLogout("401");
                if (LoginManager.getInstance().isTourist()) {
                    loginAsTourist();
                } else {
                    return super.handleHttpError(code, throwable);
                }
            } else {
                return false;
            }
        } else {
            LoginUtils.recordLogout("406");
            // The message is built before logout, so it still reads the current nickname.
            String str = context.getString(2131886415, AccountManager.getInstance().getNickname());
            AccountManager.getInstance().logout();
            FbActivity activity = getCurrentActivity();
            if (activity != null) {
                // Open dialogs are dismissed before routing; with no current activity the session
                // still ends but nothing is shown.
                activity.getDialogManager().dismiss(activity, null);
                Router.getInstance().openRoute(activity, new RouteRequest.PageRouteBuilder().path("/login/router").param("message", str).build());
            }
        }
        return true;
    }

    @Override
    public void refreshUser() {
        // Drops the call while a refresh is running; doFinally clears the flag on success, error
        // or disposal.
        if (refreshing) {
            return;
        }
        refreshing = true;
        UniRuntime runtime = this;
        UserDataLoader.getInstance().getUserInfo().subscribeOn(Schedulers.io()).doFinally(() -> runtime.clearRefreshing()).subscribe(user -> saveUser(user), throwable -> throwable.printStackTrace());
    }

    @Override
    public void handleActivityLeave(FbActivity fbActivity) {
        ActivityHelper.onLeave(fbActivity);
    }

    private void clearRefreshing() throws Exception {
        refreshing = false;
    }

    public static void saveUser(User user) throws Exception {
        AccountManager.getInstance().setUser(user);
    }

    public void loginAsTourist() {
        // Exchanges the stored tourist token for a fresh one and saves it; only success is handled
        // here.
        TouristApi.getInstance().getTouristInfo(LoginManager.getInstance().getTouristToken())
                .subscribe(new BaseRspObserver<TouristInfo>() {
                    @Override
                    public void onSuccess(@NonNull TouristInfo touristInfo) {
                        LoginManager.getInstance().setTouristToken(touristInfo.getTouristToken());
                    }
                });
    }
}
