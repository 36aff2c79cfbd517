/*
 * Binds the cook_category_activity layout: its ConstraintLayout root plus five children (two
 * RecyclerViews, a ShadowView, a TextView and a TitleBar) as final fields. inflate creates the
 * tree and passes it to bind. bind looks each id up in declaration order and stops at the first
 * one absent, throwing a NullPointerException that names it. Callers that already hold the
 * inflated tree can call bind alone.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are assigned once in the constructor and point into a single view tree; getRoot returns
 * the top of that tree.
 */
public final class CookCategoryActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView firstClassification;

    @NonNull
    public final ShadowView firstClassificationShadow;

    @NonNull
    public final TextView hint;

    @NonNull
    public final RecyclerView secondaryClassification;

    @NonNull
    public final TitleBar titleBar;

    public CookCategoryActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView firstClassification,
            @NonNull ShadowView firstClassificationShadow,
            @NonNull TextView hint,
            @NonNull RecyclerView secondaryClassification,
            @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.firstClassification = firstClassification;
        this.firstClassificationShadow = firstClassificationShadow;
        this.hint = hint;
        this.secondaryClassification = secondaryClassification;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root is neither attached nor given
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCategoryActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false lets it shape the root's layout params without attaching. The
        // block below then calls addView itself, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cook_category_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCategoryActivityBinding bind(@NonNull View rootView) {
        int id;
        // The label lets every failed lookup jump straight to the error path below while id still
        // names the missing view. With all five found, the block returns before reaching it.
        missingId: {
            id = R.id.first_classification;
            RecyclerView firstClassification = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstClassification == null) {
                break missingId;
            }

            id = R.id.first_classification_shadow;
            ShadowView firstClassificationShadow = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (firstClassificationShadow == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.secondary_classification;
            RecyclerView secondaryClassification = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryClassification == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new CookCategoryActivityBinding(
                    (ConstraintLayout) rootView, firstClassification, firstClassificationShadow, hint, secondaryClassification, titleBar
            );
        }
        // getResourceName gives the full package:type/entry name of the id, so the message points
        // at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
