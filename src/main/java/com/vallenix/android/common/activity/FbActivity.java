package com.vallenix.android.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The base of the app's screens: it owns the screen's DialogManager and closes its dialogs when
 * the screen goes.
 */
public class FbActivity extends AppCompatActivity {
    protected DialogManager dialogManager = new DialogManager();

    /** Takes a back press before the screen does: true when it handled it. */
    public interface BackPressedListener {
        boolean onBackPressed();
    }

    private final List<BackPressedListener> backPressedListeners = new ArrayList<>();

    public void addBackPressedListener(BackPressedListener listener) {
        backPressedListeners.add(listener);
    }

    public void removeBackPressedListener(BackPressedListener listener) {
        backPressedListeners.remove(listener);
    }

    /** The listener added last hears the press first; none that handles it: the screen's own back. */
    @Override
    public void onBackPressed() {
        for (int i = backPressedListeners.size() - 1; i >= 0; i--) {
            if (backPressedListeners.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public Activity getActivity() {
        return this;
    }

    /** The page's name in the app's logs; a screen may name its own. */
    public String getPageId() {
        return getClass().getSimpleName();
    }

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    // The result helper: opens a route for a result and hands the result to a callback.
    private Function1<ActivityResult, Unit> resultCallback;
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Function1<ActivityResult, Unit> callback = resultCallback;
                resultCallback = null;
                if (callback != null) {
                    callback.invoke(result);
                }
            });
    private final ActivityResultHelper activityResultHelper = new ActivityResultHelper();

    public ActivityResultHelper getActivityResultHelper() {
        return activityResultHelper;
    }

    public class ActivityResultHelper {
        /** Opens the request through the Router and starts the page it finds for a result, which goes to callback. */
        public boolean startForResult(Context context, RouteRequest request, Function1<ActivityResult, Unit> callback) {
            return Router.getInstance().open(new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    // The Router marks a start from a non-screen context as a new task; the page is
                    // started from this screen instead.
                    intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
                    resultCallback = callback;
                    resultLauncher.launch(intent);
                }
            }, request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Router.getInstance().inject(getIntent().getExtras(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dialogManager.dismiss();
        super.onDestroy();
    }
}
