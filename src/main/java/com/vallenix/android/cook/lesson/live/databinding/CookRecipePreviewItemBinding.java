/*
 * Gives typed access to the cook_recipe_preview_item layout, a ShadowConstraintLayout root with a
 * single image. bind needs only img to be present, so the only missing view it can report by name
 * is img. Every inflate call ends in bind.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookRecipePreviewItemBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    public CookRecipePreviewItemBinding(@NonNull ShadowConstraintLayout rootView,
            @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookRecipePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is built detached, and the layout_* attributes on its
        // root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookRecipePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.cook_recipe_preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookRecipePreviewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // A root of any type other than ShadowConstraintLayout throws ClassCastException here,
            // even though img was found.
            return new CookRecipePreviewItemBinding((ShadowConstraintLayout) rootView, img);
        }
        // Converts the numeric ID into its resource name, such as package:id/img, so the error
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
