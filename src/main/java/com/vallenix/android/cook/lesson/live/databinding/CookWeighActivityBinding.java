/*
 * Binds the cook_weigh_activity layout, a ConstraintLayout root with a TitleBar and a RecyclerView
 * with the ID weight_list, into an object whose final fields give direct access to those views.
 * inflate builds the tree and passes it to bind, which locates both children by ID and returns the
 * binding only when both exist.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookWeighActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView weightList;

    public CookWeighActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull RecyclerView weightList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.weightList = weightList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookWeighActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params; the
        // caller adds getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookWeighActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_weigh_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookWeighActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run title_bar first, then weight_list; if both are absent only title_bar is
            // reported, since the first break ends the search.
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.weight_list;
            RecyclerView weightList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (weightList == null) {
                break missingId;
            }

            return new CookWeighActivityBinding((ConstraintLayout) rootView, titleBar, weightList);
        }
        // This is reached only by a break, so id holds a real resource ID and the thrown
        // NullPointerException carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
