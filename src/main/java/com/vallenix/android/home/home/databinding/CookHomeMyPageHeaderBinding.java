/*
 * Binds the cook_home_my_page_header layout, a ConstraintLayout root holding two ShadowImageViews
 * and a TextView, to typed fields. inflate creates the views, and bind looks up avatar, edit and
 * name in that order, returning the holder once all are found. The container field is not looked
 * up; it is the root view cast again.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeMyPageHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowImageView avatar;

    @NonNull
    public final ShadowImageView edit;

    @NonNull
    public final TextView name;

    /**
     * Holds the same object as rootView, so changes through either field affect one view.
     */
    @NonNull
    public final ConstraintLayout container;

    public CookHomeMyPageHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowImageView avatar, @NonNull ShadowImageView edit, @NonNull TextView name,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.edit = edit;
        this.name = name;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. Attaching is done afterwards and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.cook_home_my_page_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyPageHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // If edit and name are both absent, the message names edit, because the block exits at the
        // first failed lookup.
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

            // Needs no null check because it is a cast of the root. It throws ClassCastException
            // if the root is of another type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new CookHomeMyPageHeaderBinding((ConstraintLayout) rootView, avatar, edit, name,
                    container);
        }
        // Reached only through a break, so id holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
