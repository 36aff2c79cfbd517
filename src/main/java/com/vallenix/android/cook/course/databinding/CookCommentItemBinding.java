/*
 * Gives typed access to the six child views of cook_comment_item (the avatar and img ImageViews
 * and four TextViews) under a ConstraintLayout root. inflate builds the tree from the layout and
 * passes it to bind. bind looks each id up in the order the fields are declared and either returns
 * a fully filled holder or throws a NullPointerException for the first id it misses. The holder
 * keeps references only and sets no content on the views.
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

/**
 * Every field is final and set once by the constructor, so rebinding a tree means calling bind
 * again for a new holder.
 */
public final class CookCommentItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView like;

    @NonNull
    public final TextView name;

    public CookCommentItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatar,
            @NonNull TextView content,
            @NonNull TextView createTime,
            @NonNull ImageView img,
            @NonNull TextView like,
            @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.createTime = createTime;
        this.img = img;
        this.like = like;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCommentItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater does not attach; addView below does when attachToParent is true, and parent
        // must be non-null then.
        View root = inflater.inflate(R.layout.cook_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCommentItemBinding bind(@NonNull View rootView) {
        int id;
        // Order is avatar, content, create_time, img, like, name. If both img and like are absent,
        // the break comes at img, so the message names img only.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.create_time;
            TextView createTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.like;
            TextView like = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only with all six found; the root must be a ConstraintLayout for the cast.
            return new CookCommentItemBinding(
                    (ConstraintLayout) rootView, avatar, content, createTime, img, like, name
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name of the id that broke out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
