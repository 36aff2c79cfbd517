/*
 * Wraps cook_comment_header_view, whose ShadowConstraintLayout root holds one title TextView.
 * inflate creates the tree and calls bind, which finds title or throws a NullPointerException with
 * that id's resource name.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentHeaderViewBinding implements ViewBinding {

    @NonNull
    public final ShadowConstraintLayout rootView;

    @NonNull
    public final TextView title;

    public CookCommentHeaderViewBinding(
            @NonNull ShadowConstraintLayout rootView,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCommentHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCommentHeaderViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is left to the addView below, so the parent passed here only shapes layout
        // params. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_comment_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCommentHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the break path can only carry R.id.title.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casts the root to ShadowConstraintLayout; a root of another class throws
            // ClassCastException.
            return new CookCommentHeaderViewBinding(
                    (ShadowConstraintLayout) rootView, title
            );
        }
        // Converts the id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
