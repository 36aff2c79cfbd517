/*
 * Binds the three required children of the dialog_progress layout to typed fields, so callers
 * reach them without looking them up. bind is the only way to create an instance, and it throws as
 * soon as the inflated view lacks any of those children.
 */
package com.vallenix.android.app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.app.ui.R;

/** The views of dialog_progress: a box with a loading picture and a message, over the whole area. */
public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView animView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView messageText;

    private DialogProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animView,
            @NonNull LinearLayout contentLayout, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.animView = animView;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching. On a break out of this labelled block, id therefore
        // names the first missing view, and the error can report its resource name.
        missingId: {
            id = R.id.anim_view;
            ImageView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new DialogProgressBinding((ConstraintLayout) rootView, animView, contentLayout, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
