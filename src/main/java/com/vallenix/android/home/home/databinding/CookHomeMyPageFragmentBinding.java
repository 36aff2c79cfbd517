/*
 * Binds the cook_home_my_page_fragment layout, a ConstraintLayout root with two ShadowImageViews,
 * a TextView and an ImageView, to typed fields. Either inflate overload builds the views and calls
 * bind, which resolves avatar, edit, name and setting in that order. If all four are found it
 * returns the holder. Otherwise it throws a NullPointerException carrying the resource name of the
 * first one missing.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeMyPageFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowImageView avatar;

    @NonNull
    public final ShadowImageView edit;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView setting;

    public CookHomeMyPageFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowImageView avatar, @NonNull ShadowImageView edit, @NonNull TextView name,
            @NonNull ImageView setting) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.edit = edit;
        this.name = name;
        this.setting = setting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes that depend on a parent's params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.cook_home_my_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyPageFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // For example, if only setting is missing, the first three lookups succeed, id is left at
        // R.id.setting, and that name appears in the message.
        missingId: {
            id = R.id.avatar;
            ShadowImageView avatar = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.edit;
            ShadowImageView edit = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.setting;
            ImageView setting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new CookHomeMyPageFragmentBinding((ConstraintLayout) rootView, avatar, edit, name,
                    setting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
