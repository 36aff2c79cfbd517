package com.vallenix.android.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs that a screen shows (BaseDialog registers itself) and its progress dialog, so
 * that they can be dismissed together.
 */
public class DialogManager {
    private final List<Dialog> dialogs = new ArrayList<>();
    private Dialog progress;

    public void showProgress(Activity activity, String message) {
        showProgress(activity, message, null);
    }

    /** Shows one progress dialog with the message; onCancel runs when the user cancels it. */
    public void showProgress(Activity activity, String message, DialogInterface.OnCancelListener onCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgress();
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        progress = new Dialog(activity);
        progress.setContentView(content);
        progress.setCancelable(onCancel != null);
        progress.setOnCancelListener(onCancel);
        progress.show();
    }

    /** The progress dialog under the name that some screens use. */
    public void show(Activity activity, String message) {
        showProgress(activity, message);
    }

    public boolean isProgressShowing() {
        return progress != null && progress.isShowing();
    }

    public void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    void add(Dialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    void remove(Dialog dialog) {
        dialogs.remove(dialog);
    }

    /** Dismisses every dialog that this manager holds, the progress dialog included. */
    public void dismiss() {
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            dialog.dismiss();
        }
        dialogs.clear();
        dismissProgress();
    }

    public void dismiss(Activity activity, String tag) {
        dismiss();
    }

    public void dismissDialog(Activity activity, String tag) {
        dismiss();
    }
}
