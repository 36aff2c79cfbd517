/*
 * Wraps cook_comment_list_view, whose root is itself a RecyclerView. The holder has no child
 * lookups and no missing-id path: bind checks for null, casts, and uses the same view for both
 * fields.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


import com.vallenix.android.cook.course.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class CookCommentListViewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    /**
     * The same RecyclerView object as rootView, set that way by bind.
     */
    @NonNull
    public final RecyclerView list;

    public CookCommentListViewBinding(
            @NonNull RecyclerView rootView,
            @NonNull RecyclerView list
    ) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCommentListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCommentListViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent shapes layout params only; attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.cook_comment_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCommentListViewBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView; a
        // non-RecyclerView root then fails the cast.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView root = (RecyclerView) rootView;
        return new CookCommentListViewBinding(root, root);
    }
}
