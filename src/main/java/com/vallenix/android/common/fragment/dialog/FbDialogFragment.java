/*
 * The fragment manager's onCreateDialog calls buildDialog, which by default returns the subclass's
 * createDialog, so a subclass can override buildDialog to wrap that step.
 */
package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vallenix.android.common.activity.FbActivity;

/** A dialog kept by the fragment manager: the subclass makes the dialog ({@link #createDialog}). */
public abstract class FbDialogFragment extends DialogFragment {

    public abstract Dialog createDialog(Bundle savedInstanceState);

    public Dialog buildDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(savedInstanceState);
    }

    public FbActivity getHostActivity() {
        return (FbActivity) getActivity();
    }

    public Context getHostContext() {
        return getActivity();
    }

    /** The dialog's views. */
    public View getContentView() {
        // This works only while the dialog exists: before it is made or after it is gone,
        // getDialog() returns null and this throws.
        return getDialog().getWindow().getDecorView();
    }

    public void close() {
        // This dismisses even after the host's state is saved, where dismiss() would throw.
        dismissAllowingStateLoss();
    }
}
