/*
 * Exposes the views of cook_comment_actions_view: a ConstraintLayout root with an action
 * container, two TextViews, a divider and a ShadowButton. inflate builds the tree and hands it to
 * bind. bind finds the children by id in order and throws a NullPointerException naming the first
 * missing one. The root is exposed twice, as rootView and as root.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentActionsViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actionContainer;

    @NonNull
    public final TextView comment;

    /**
     * Refers to the same object as rootView; bind fills both from casts of the one root view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Plain View type, so no cast is applied to whatever sits under the divider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView favorite;

    @NonNull
    public final ShadowButton input;

    public CookCommentActionsViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionContainer,
            @NonNull TextView comment,
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull TextView favorite,
            @NonNull ShadowButton input
    ) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.comment = comment;
        this.root = root;
        this.divider = divider;
        this.favorite = favorite;
        this.input = input;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCommentActionsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCommentActionsViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only shapes layout params here. Attachment is done by the addView below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_comment_actions_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCommentActionsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_container;
            ConstraintLayout actionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            // Not a lookup: the root itself is taken for the root field. No id check applies, and
            // id stays at R.id.comment until the next step.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.favorite;
            TextView favorite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            // Checked last; a missing input id reaches the error path after the four earlier views
            // were found.
            id = R.id.input;
            ShadowButton input = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            return new CookCommentActionsViewBinding(
                    (ConstraintLayout) rootView, actionContainer, comment, root, divider, favorite, input
            );
        }
        // Only the break path gets here, with id naming the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
