/*
 * Holds the img and name views of cook_category_secondary_cat_item under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind resolves both ids in order and either
 * builds the holder or throws a NullPointerException carrying the missing id's resource name.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCategorySecondaryCatItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView name;

    public CookCategorySecondaryCatItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView img,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.img = img;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCategorySecondaryCatItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, delegating to the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCategorySecondaryCatItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflater from attaching; the explicit addView below does it instead and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.cook_category_secondary_cat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCategorySecondaryCatItemBinding bind(@NonNull View rootView) {
        int id;
        // If img is absent, the break happens with id still at R.id.img, so name is never looked
        // up and the message names img.
        missingId: {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; casting rootView needs a ConstraintLayout
            // root.
            return new CookCategorySecondaryCatItemBinding(
                    (ConstraintLayout) rootView, img, name
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
