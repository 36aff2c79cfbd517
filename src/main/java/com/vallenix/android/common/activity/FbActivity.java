package com.vallenix.android.common.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.android.app.ui.dialog.DialogManager;

import unnamed.Router;

/**
 * The base of the app's screens: it owns the screen's DialogManager and closes its dialogs when
 * the screen goes.
 */
public class FbActivity extends AppCompatActivity {
    protected DialogManager dialogManager = new DialogManager();

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public Activity getActivity() {
        return this;
    }

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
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
