/*
 * Gives typed access to the cook_pay_invert_friends_dialog layout: a FrameLayout root containing
 * an activity image, a hint text and an icon. inflate always hands the inflated root to bind,
 * which resolves the three children by id and throws a NullPointerException naming the first id
 * not found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPayInvertFriendsDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView activityImg;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView icon;

    /**
     * Fields are assigned straight from the arguments; only bind guarantees they were actually
     * found in the layout.
     */
    public CookPayInvertFriendsDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView activityImg, @NonNull TextView hintText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.activityImg = activityImg;
        this.hintText = hintText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayInvertFriendsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayInvertFriendsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps root as the layout's top view for bind. If
        // attaching is asked for, parent is required, since addView is called on it.
        View root = inflater.inflate(R.layout.cook_pay_invert_friends_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayInvertFriendsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go activity_img, hint_text, icon. A null result breaks out with id still set to
        // the failed lookup; for example, a missing icon leaves id as R.id.icon and the message
        // carries its full resource name.
        missingId: {
            id = R.id.activity_img;
            ImageView activityImg = ViewBindings.findChildViewById(rootView, id);
            if (activityImg == null) {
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

            return new CookPayInvertFriendsDialogBinding((FrameLayout) rootView, activityImg,
                    hintText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
