/*
 * Builds a 300dp-wide tip dialog from an overridable layout, wires its close and confirm buttons,
 * and can let a tap outside the content area close it. createDialog inflates the layout, finds the
 * views by id and installs the listeners. Subclasses change behaviour through getLayoutId,
 * isGroupClickable and onClose, or by replacing tipHelper. The click listeners reach onClose and
 * tipHelper through the static helpers dismissFromClose and getTipHelper, so overriding onClose or
 * reassigning tipHelper changes what those listeners do.
 */
package com.vallenix.android.question.common.pdf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.question.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DimensionUtils;
import unnamed.PdfTipAction;
import unnamed.TipHelper;
import unnamed.ViewUtils;

/**
 * Tip dialog with a close button and a confirm button; only the confirm button hands a
 * PdfTipAction to the tip helper (by default one that does nothing). The close button first calls
 * onClose, a hook for a subclass.
 */
public class ExercisePdfTipDialog extends FbDialogFragment {
    public ImageView closeButton;
    public Button knowButton;
    public LayoutInflater inflater;
    /**
     * The default handler does nothing; the confirm listener reads this field at click time, so a
     * replacement takes effect if it is assigned before the tap.
     */
    public TipHelper tipHelper = action -> {
    };

    /** Runs when the close button is tapped, before the dialog is dismissed. */
    public void onClose() {
    }

    public static void dismissFromClose(ExercisePdfTipDialog dialog) {
        dialog.onClose();
    }

    public static TipHelper getTipHelper(ExercisePdfTipDialog dialog) {
        return dialog.tipHelper;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // The layout is inflated with the host context and a null parent, so the root keeps no
        // layout params from a parent; the container's size is set explicitly below.
        Dialog dialog = new Dialog(getHostContext(), com.vallenix.android.common.R.style.Fb_Dialog);
        inflater = LayoutInflater.from(getHostContext());
        View rootView = inflater.inflate(getLayoutId(), null);
        dialog.setContentView(rootView);
        // The same cancelable flag is applied to the Dialog and to the fragment itself.
        dialog.setCancelable(isCancelable());
        setCancelable(isCancelable());

        ViewGroup root = rootView.findViewById(R.id.dialog_root);
        ViewGroup container = rootView.findViewById(R.id.dialog_container);
        closeButton = rootView.findViewById(R.id.close_btn);
        knowButton = rootView.findViewById(R.id.know_btn);

        // The container and both buttons are used unconditionally, so those ids must exist in the
        // layout from getLayoutId; the root view is needed only when isGroupClickable returns
        // true.
        ViewUtils.setSize(container, DimensionUtils.dpToPxInt(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // onClose runs before close, so a subclass hook is called while the dialog is
                // still open.
                dismissFromClose(ExercisePdfTipDialog.this);
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is closed first, then a new PdfTipAction for this dialog is built and
                // passed to whatever tipHelper is set at that moment.
                close();
                PdfTipAction action = new PdfTipAction(ExercisePdfTipDialog.this);
                getTipHelper(ExercisePdfTipDialog.this).handle(action);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // This is false by default; a subclass that returns true makes a tap on the root, outside
        // the container, close the dialog.
        if (isGroupClickable()) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    close();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Consumes clicks so they do not reach the root.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return dialog;
    }

    /**
     * A subclass may supply another layout, but it must keep the ids that createDialog looks up.
     */
    public int getLayoutId() {
        return R.layout.exercise_pdf_dialog;
    }

    public boolean isGroupClickable() {
        return false;
    }
}
