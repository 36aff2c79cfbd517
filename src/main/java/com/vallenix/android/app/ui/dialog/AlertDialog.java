/*
 * Builds a confirm dialog in code rather than from a layout. The Builder collects texts,
 * cancelability, a DialogManager and a listener. build hands the whole Builder to the private
 * constructor, which keeps it and reads it again in onCreate to lay out the views. Dismissal
 * reaches the listener through the DialogListener given to BaseDialog, so onDismiss runs whether a
 * button, a cancel or the manager closes the dialog.
 */
package com.vallenix.android.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: an optional title, a message and two buttons (negative and positive;
 * an empty text hides a button). A button tells the {@link Listener} and closes the dialog.
 */
public class AlertDialog extends BaseDialog {

    /** What the dialog's owner hears; every method does nothing by default. */
    public interface Listener {
        default void onPositiveClick() {
        }

        default void onNegativeClick() {
        }

        default void onDismiss() {
        }
    }

    private final Builder builder;

    private AlertDialog(Builder builder) {
        // The anonymous listener reads builder.listener when the dialog is dismissed, not at
        // construction, so a listener set on the same Builder after build is still called.
        super(builder.context, builder.dialogManager, new DialogListener() {
            @Override
            public void onDismiss() {
                if (builder.listener != null) {
                    builder.listener.onDismiss();
                }
            }
        });
        this.builder = builder;
        // The Builder defaults to cancelable. Passing false stops the back key and outside taps
        // from closing the dialog, leaving only the buttons or code.
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseDialog's onCreate runs first; the setContentView at the end replaces any view it
        // set.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp converted to pixels by the screen density and truncated. At density 3.0 this is 60
        // px on each side, and the message gets half of it (30 px) above and below.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(17);
            content.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(message);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Negative is added before positive and the row is aligned to the end, so in a
        // left-to-right layout the positive button sits rightmost.
        addButton(buttons, builder.negativeText, v -> {
            if (builder.listener != null) {
                builder.listener.onNegativeClick();
            }
            // The listener is told before dismiss, so onNegativeClick comes before onDismiss; the
            // positive button keeps the same order.
            dismiss();
        });
        addButton(buttons, builder.positiveText, v -> {
            if (builder.listener != null) {
                builder.listener.onPositiveClick();
            }
            dismiss();
        });
        content.addView(buttons);
        setContentView(content);
    }

    private static void addButton(LinearLayout buttons, CharSequence text, View.OnClickListener onClick) {
        // A null or empty text skips the button, which is how an empty string passed to
        // positiveButton or negativeButton hides it. With both empty, the dialog closes only by
        // cancelling or from code.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(buttons.getContext());
        int padding = (int) (12 * buttons.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }

    public static class Builder {
        private final Context context;
        /**
         * May stay null, in which case the dialog shows without registering with any manager.
         */
        private DialogManager dialogManager;
        private CharSequence title;
        private CharSequence message;
        /**
         * The default button texts are literal strings, not string resources, so they stay the
         * same whatever the device language.
         */
        private CharSequence positiveText = "确定";
        private CharSequence negativeText = "取消";
        private boolean cancelable = true;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dialogManager(DialogManager dialogManager) {
            this.dialogManager = dialogManager;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder positiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog(this);
        }
    }
}
