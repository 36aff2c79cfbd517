/*
 * Holds the three child views of cook_category_first_cat_item, under a FrameLayout root, found
 * once by bind. inflate builds the tree from the layout and delegates to bind. bind either returns
 * a holder with every field set or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCategoryFirstCatItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    /**
     * Typed as a plain View, so bind does no cast for it and any view class under first_bg is
     * accepted.
     */
    @NonNull
    public final View firstBg;

    @NonNull
    public final TextView name;

    public CookCategoryFirstCatItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView bg,
            @NonNull View firstBg,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.bg = bg;
        this.firstBg = firstBg;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCategoryFirstCatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCategoryFirstCatItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached by the inflater. When attachToParent is true the root is added with
        // addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.cook_category_first_cat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCategoryFirstCatItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bg, first_bg, name. A break from any of them skips the return and leaves id
        // set for the error below.
        missingId: {
            id = R.id.bg;
            ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.first_bg;
            View firstBg = ViewBindings.findChildViewById(rootView, id);
            if (firstBg == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a FrameLayout; otherwise
            // ClassCastException is thrown.
            return new CookCategoryFirstCatItemBinding(
                    (FrameLayout) rootView, bg, firstBg, name
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
