/*
 * Wraps the cook_recipe_preview_activity layout: a LinearLayout root with a TitleBar and a
 * RecyclerView list. Inflation always goes through bind. bind checks list before title_bar and
 * reports only the first one absent, so if both are missing the error names list.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookRecipePreviewActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TitleBar titleBar;

    public CookRecipePreviewActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView list, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.list = list;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookRecipePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookRecipePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root's layout params come from parent. It is
        // added afterwards only on request, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_recipe_preview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookRecipePreviewActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the exception after the block names whichever lookup failed.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and nothing checks this before the cast. The same
            // view is then returned by getRoot.
            return new CookRecipePreviewActivityBinding((LinearLayout) rootView, list, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException that carries the resource name of
        // the ID, not as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
