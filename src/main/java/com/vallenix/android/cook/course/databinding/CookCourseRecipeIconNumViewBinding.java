/*
 * Wraps the three child views of the icon-and-number view in typed fields. bind resolves them by
 * id under a given root, throws with the name of the first missing id, and keeps the root as a
 * plain View.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.cook.base.ui.SansitaMediumTextView;
import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseRecipeIconNumViewBinding implements ViewBinding {
    /**
     * Kept uncast, so the root may be a view of any class.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SansitaMediumTextView numText;

    public CookCourseRecipeIconNumViewBinding(@NonNull View rootView, @NonNull ImageView iconView,
            @NonNull TextView nameText, @NonNull SansitaMediumTextView numText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.numText = numText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only way to build this binding, since no inflate is offered; the caller must
     * pass a tree that already holds the icon, name and num children.
     */
    @NonNull
    public static CookCourseRecipeIconNumViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // num must be SansitaMediumTextView or a subclass; a plain TextView under this id
            // causes ClassCastException.
            id = R.id.num;
            SansitaMediumTextView numText = (SansitaMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (numText == null) {
                break missingId;
            }

            return new CookCourseRecipeIconNumViewBinding(rootView, iconView, nameText, numText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
