/*
 * Binds the cook_expandable_comment_text layout: inflate builds the tree and passes its root to
 * bind, which resolves four required children by id and either returns an instance whose fields
 * point into that tree or throws, naming the first child that is missing.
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

public final class CookExpandableCommentTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView expandCollectView;
    /**
     * Both the root and this child are ConstraintLayouts, so this field is a nested container,
     * distinct from rootLayout.
     */
    @NonNull
    public final ConstraintLayout expandView;

    public CookExpandableCommentTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrowView, @NonNull TextView contentView,
            @NonNull TextView expandCollectView, @NonNull ConstraintLayout expandView) {
        this.rootLayout = rootLayout;
        this.arrowView = arrowView;
        this.contentView = contentView;
        this.expandCollectView = expandCollectView;
        this.expandView = expandView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CookExpandableCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookExpandableCommentTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take parent's layout params
        // while the call still returns the inflated root.
        View root = inflater.inflate(R.layout.cook_expandable_comment_text, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookExpandableCommentTextBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception.
        int id;
        // Lookups go arrow, content, expand-collect, then expand. If content_view is absent,
        // arrow_view was still found, but id is R.id.content_view when the block is left, so that
        // name is reported.
        missingId: {
            id = R.id.arrow_view;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.content_view;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.expand_collect_view;
            TextView expandCollectView = ViewBindings.findChildViewById(rootView, id);
            if (expandCollectView == null) {
                break missingId;
            }

            id = R.id.expand_view;
            ConstraintLayout expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new CookExpandableCommentTextBinding((ConstraintLayout) rootView, arrowView,
                    contentView, expandCollectView, expandView);
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
