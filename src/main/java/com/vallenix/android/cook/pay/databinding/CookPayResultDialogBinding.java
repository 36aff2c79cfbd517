/*
 * Holds the views of the cook_pay_result_dialog layout: a FrameLayout root with an action
 * ShadowButton, a hint text and an icon. Callers get an instance from inflate or bind; bind
 * resolves the three children by id and throws a NullPointerException naming the first id not
 * present.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.pay.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPayResultDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShadowButton action;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView icon;

    /**
     * No checks happen here; bind is what ensures each argument came from a successful lookup.
     */
    public CookPayResultDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ShadowButton action, @NonNull TextView hintText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.action = action;
        this.hintText = hintText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayResultDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added manually only when asked, so bind always
        // receives the layout root; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.cook_pay_result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayResultDialogBinding bind(@NonNull View rootView) {
        int id;
        // The order is action, hint_text, icon, and whichever lookup first returns null leaves its
        // id in id. For example, a missing action stops at the first step and the message names
        // the resource for R.id.action.
        missingId: {
            id = R.id.action;
            ShadowButton action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new CookPayResultDialogBinding((FrameLayout) rootView, action, hintText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
