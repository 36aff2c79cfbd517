/*
 * Binds the cook_home_sub_theme_list_item layout, a ConstraintLayout root with two TextViews and a
 * SelectableRoundedImageView, to typed fields. inflate builds the views from the layout, and bind
 * looks up desc, img and title in that order. When all three exist, bind returns the holder. When
 * one is missing, it throws a NullPointerException naming the first such ID.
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
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeSubThemeListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    /**
     * Typed as the library view class, so the view with ID img must be that type or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final SelectableRoundedImageView img;

    @NonNull
    public final TextView title;

    public CookHomeSubThemeListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView desc, @NonNull SelectableRoundedImageView img,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.img = img;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeSubThemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeSubThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.cook_home_sub_theme_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeSubThemeListItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // If img is absent, desc has already been found but title is never looked up, and the
        // message names img.
        missingId: {
            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.img;
            SelectableRoundedImageView img =
                    (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all three lookups succeed.
            return new CookHomeSubThemeListItemBinding((ConstraintLayout) rootView, desc, img,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
