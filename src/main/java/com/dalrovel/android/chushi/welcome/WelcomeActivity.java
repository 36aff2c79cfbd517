/*
 * Launch screen that decides where the app goes first. onCreate logs the screen size, makes the
 * status bar transparent and hides navigation. It then exits if the launch intent marks privacy as
 * rejected, shows the privacy dialog if privacy was neither agreed nor confirmed, and otherwise
 * enters home. Entering home opens the home screen for a logged-in user; for anyone else it opens
 * the login route and keeps this page until the login page broadcasts that it has started.
 * onDestroy releases the disposable and any receiver still registered.
 */
package com.dalrovel.android.chushi.welcome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.module.account.login.LoginUtils;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.network.cookie.CookieHelper;
import com.dalrovel.android.chushi.R;
import com.dalrovel.android.chushi.UniApplication;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AccountManager;
import unnamed.ActivityHelper;
import unnamed.EventLogger;
import unnamed.PrivacyDialog;
import unnamed.Router;
import unnamed.SessionCleaner;
import unnamed.SharedPrefs;
import unnamed.WindowUtils;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.ad_group_view)
    public Group adGroupView;
    @BindView(R.id.ad_view)
    public ImageView adView;
    @BindView(R.id.count_down_view)
    public TextView countDownView;
    @BindView(R.id.count_down_container)
    public View countDownContainer;

    public Disposable disposable;

    private BroadcastReceiver loginStartedReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logScreenSize(this);
        WindowUtils.setTransparentStatusBar(getWindow());
        // The count-down container is padded by the status bar height so it sits below the
        // transparent bar.
        WindowUtils.observeStatusBarHeight(getWindow(), integer -> setCountDownPadding(integer));
        WindowUtils.hideNavigationBar(getWindow());
        boolean isAgreed = PrivacyManager.isAgreed();
        boolean isReject = PrivacyManager.isRejected(getIntent());
        if (isReject) {
            LoginUtils.exitApp(this, false);
            return;
        }
        // This flag is written once the user agrees in the dialog. The dialog therefore appears
        // again on each launch until it has been agreed to.
        boolean isSubmit = SharedPrefs.getBoolean("privacy_dialog_show", "privacy_dialog_show", false);
        if (!isAgreed && !isSubmit) {
            showPrivacyDialog();
        } else {
            enterHome();
        }
    }

    public final void showPrivacyDialog() {
        // Cookies, the stored user and the session are cleared before the dialog, so the app has
        // no signed-in state until the user agrees.
        CookieHelper.getInstance().clear();
        AccountManager.getInstance().setUser(null);
        SessionCleaner.clearSession();
        new PrivacyDialog(this, getDialogManager(), this::onPrivacyResult).show();
    }

    private void setCountDownPadding(Integer statusBarHeight) {
        countDownContainer.setPadding(0, statusBarHeight, 0, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        // Covers a login page that never sent its start broadcast; the field is then nulled so a
        // later pass does nothing.
        if (loginStartedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStartedReceiver);
            loginStartedReceiver = null;
        }
    }

    public final void enterHome() {
        AppRuntime.getInstance().trackEvent("page.welcome.load.end");
        // A logged-in user goes straight home and this page finishes; otherwise it stays open
        // behind the login page.
        if (AppRuntime.getInstance().isLogin()) {
            ActivityHelper.toHome(this, false);
            finish();
        } else {
            startLoginPage();
        }
    }

    private void onPrivacyResult(Boolean isAgree) {
        getDialogManager().dismiss(getActivity(), "");
        if (isAgree) {
            // The flag is saved before deferred initialisation runs so later launches skip the
            // dialog, then startup continues as if privacy had been agreed at launch.
            SharedPrefs.putBoolean("privacy_dialog_show", "privacy_dialog_show", Boolean.TRUE);
            UniApplication.initAfterPrivacy(getApplication());
            enterHome();
        } else {
            // Declining exits the app, the same as a rejection passed in the launch intent.
            LoginUtils.exitApp(this, false);
        }
    }

    public final void startLoginPage() {
        // Closes this page once the login page reports that it has started
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Only the start action closes this page, and the receiver then unregisters itself
                // so it fires at most once.
                if ("login.page.started".equals(intent.getAction())) {
                    getActivity().finish();
                    LocalBroadcastManager.getInstance(WelcomeActivity.this).unregisterReceiver(this);
                }
            }
        };
        IntentFilter filter = new IntentFilter("login.page.started");
        // Registration comes before the route opens, so the receiver is in place before the login
        // page can announce itself; the field keeps it for onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        loginStartedReceiver = receiver;
        Router.getInstance().openUrl(getActivity(), "/login/router?fromWelcomePage=true");
    }

    public static void logScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        int screenWidth;
        int screenHeight;
        // API 23 and up read the display mode's physical size; older versions use the real size,
        // which includes system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Display.Mode mode = windowManager.getDefaultDisplay().getMode();
            screenWidth = mode.getPhysicalWidth();
            screenHeight = mode.getPhysicalHeight();
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }
        // Sorting the sides makes the value independent of orientation: a landscape 2400x1080
        // reading is logged as "1080x2400".
        int screenWidthPx = Math.min(screenWidth, screenHeight);
        int screenHeightPx = Math.max(screenWidth, screenHeight);
        EventLogger.logEvent("screen_px", String.format("%sx%s", screenWidthPx, screenHeightPx));

        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(display);
        // Diagonal in inches from each side divided by its dpi; an int divided by a float dpi
        // gives float division. With 1080 and 2400 px at 400 dpi: sqrt(2.7² + 6²) = sqrt(43.29) ≈
        // 6.58, logged as "6.6".
        double screenInch = Math.sqrt(Math.pow(screenWidthPx / display.xdpi, 2) + Math.pow(screenHeightPx / display.ydpi, 2));
        EventLogger.logEvent("screen_inch", String.format("%.1f", screenInch));
    }
}
