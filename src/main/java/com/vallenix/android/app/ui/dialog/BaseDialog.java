package com.vallenix.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.viewbinding.ViewBinding;

/**
 * A dialog of the app: it fills its @ViewBinding field and shows the binding's root, registers
 * with the screen's DialogManager while it shows, and tells its listener when it is dismissed or
 * cancelled.
 */
public class BaseDialog extends Dialog {

    /** What a dialog's owner hears of it. */
    public interface DialogListener {
        default void onDismiss() {
        }

        default void onCancel() {
        }
    }

    protected final DialogManager dialogManager;
    protected final DialogListener listener;
    private final Context hostContext;

    public BaseDialog(Context context, DialogManager dialogManager, DialogListener listener) {
        this(context, dialogManager, listener, 0);
    }

    public BaseDialog(Context context, DialogManager dialogManager, DialogListener listener, int themeResId) {
        super(context, themeResId);
        this.hostContext = context;
        this.dialogManager = dialogManager;
        this.listener = listener;
        setOnDismissListener(dialog -> {
            if (dialogManager != null) {
                dialogManager.remove(this);
            }
            if (this.listener != null) {
                this.listener.onDismiss();
            }
        });
        setOnCancelListener(dialog -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
    }

    public Context getHostContext() {
        return hostContext;
    }

    public Context getOwnerContext() {
        return hostContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = ViewBinding.Injector.inject(this, getLayoutInflater(), null);
        if (root != null) {
            setContentView(root);
        }
    }

    @Override
    public void show() {
        if (dialogManager != null) {
            dialogManager.add(this);
        }
        super.show();
    }
}
