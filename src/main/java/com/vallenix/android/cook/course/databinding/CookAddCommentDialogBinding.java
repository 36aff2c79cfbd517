/*
 * Connects the views of the cook_add_comment_dialog layout to typed fields, so callers reach them
 * without their own lookups. Either inflate the layout, which hands the new view tree to bind, or
 * call bind directly on a tree that already exists. bind resolves eight child ids in a fixed order
 * and builds the holder around a FrameLayout root. The loading lookup yields a nested
 * DialogProgressBinding rather than a plain view. A missing id aborts the bind with a
 * NullPointerException naming that id, so bind never returns a holder with a null field.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.app.ui.databinding.DialogProgressBinding;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookAddCommentDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView addImg;

    @NonNull
    public final Group addImgGroup;

    @NonNull
    public final EditText content;

    @NonNull
    public final ImageView deleteAddImg;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ShadowView innerBg;

    /**
     * Holds a binding for the view found under the loading id, built by
     * DialogProgressBinding.bind, so its inner views are reached through this field rather than
     * through the view itself.
     */
    @NonNull
    public final DialogProgressBinding loading;

    @NonNull
    public final ShadowButton submit;

    public CookAddCommentDialogBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView addImg,
            @NonNull Group addImgGroup,
            @NonNull EditText content,
            @NonNull ImageView deleteAddImg,
            @NonNull ImageView img,
            @NonNull ShadowView innerBg,
            @NonNull DialogProgressBinding loading,
            @NonNull ShadowButton submit
    ) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.addImgGroup = addImgGroup;
        this.content = content;
        this.deleteAddImg = deleteAddImg;
        this.img = img;
        this.innerBg = innerBg;
        this.loading = loading;
        this.submit = submit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static CookAddCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookAddCommentDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater gets false here, so the parent only supplies layout params. Attaching
        // happens on the next lines, and attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_add_comment_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the layout's FrameLayout root. Any other root type, or a child of the
     * wrong class, fails with ClassCastException at its cast.
     */
    @NonNull
    public static CookAddCommentDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the first id
        // that was not found. For example, with add_img and add_img_group present but content
        // absent, id stays at R.id.content for the message below.
        missingId: {
            id = R.id.add_img;
            ImageView addImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addImg == null) {
                break missingId;
            }

            id = R.id.add_img_group;
            Group addImgGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (addImgGroup == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.delete_add_img;
            ImageView deleteAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteAddImg == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.inner_bg;
            ShadowView innerBg = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (innerBg == null) {
                break missingId;
            }

            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            DialogProgressBinding loading = DialogProgressBinding.bind(loadingView);

            id = R.id.submit;
            ShadowButton submit = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            return new CookAddCommentDialogBinding(
                    (FrameLayout) rootView, addImg, addImgGroup, content, deleteAddImg, img, innerBg, loading, submit
            );
        }
        // Reached only through a break; turns the failing id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
