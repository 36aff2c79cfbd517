/*
 * Binds cook_comment_list_dialog: a ConstraintLayout root holding a close ImageView, a
 * CommentActionsView, a CommentListView and a ShadowFrameLayout header container. inflate creates
 * the tree and passes it to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one missing. Because the lookups cast to
 * CommentActionsView and CommentListView, the tree must already contain instances of those classes
 * when bind runs.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.cook.course.comment.action.CommentActionsView;
import com.vallenix.android.cook.course.comment.list.dialoglist.CommentListView;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentListDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    /**
     * Cast from the lookup, so the view under comment_actions_view must be a CommentActionsView or
     * bind throws ClassCastException.
     */
    @NonNull
    public final CommentActionsView commentActionsView;

    @NonNull
    public final CommentListView commentListView;

    @NonNull
    public final ShadowFrameLayout headerContainer;

    public CookCommentListDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView close,
            @NonNull CommentActionsView commentActionsView,
            @NonNull CommentListView commentListView,
            @NonNull ShadowFrameLayout headerContainer
    ) {
        this.rootView = rootView;
        this.close = close;
        this.commentActionsView = commentActionsView;
        this.commentListView = commentListView;
        this.headerContainer = headerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCommentListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCommentListDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false stops the inflater from attaching; the addView below does it when asked, and needs
        // parent to be non-null then.
        View root = inflater.inflate(R.layout.cook_comment_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCommentListDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves it naming the missing view. If
        // all four are found, the return below runs and the error path is skipped.
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.comment_actions_view;
            CommentActionsView commentActionsView = (CommentActionsView) ViewBindings.findChildViewById(rootView, id);
            if (commentActionsView == null) {
                break missingId;
            }

            id = R.id.comment_list_view;
            CommentListView commentListView = (CommentListView) ViewBindings.findChildViewById(rootView, id);
            if (commentListView == null) {
                break missingId;
            }

            id = R.id.header_container;
            ShadowFrameLayout headerContainer = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            return new CookCommentListDialogBinding(
                    (ConstraintLayout) rootView, close, commentActionsView, commentListView, headerContainer
            );
        }
        // Only reached via break; the id resolves to a name of the form package:id/entry for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
