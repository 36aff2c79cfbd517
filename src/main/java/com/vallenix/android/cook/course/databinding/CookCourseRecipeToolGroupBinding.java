/*
 * Binds a tool group whose views are inflated straight into a parent. inflate adds the layout's
 * content to parent and then binds parent itself, so the parent becomes the binding's root. bind
 * finds the count, detail, icon and name views by id under that root and throws a
 * NullPointerException naming the first missing one.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.course.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseRecipeToolGroupBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final CookTagView countTag;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    public CookCourseRecipeToolGroupBinding(@NonNull View rootView, @NonNull CookTagView countTag,
            @NonNull ImageView detailIcon, @NonNull ImageView iconView,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.countTag = countTag;
        this.detailIcon = detailIcon;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no form without a parent, because the result is bound on parent itself.
     */
    @NonNull
    public static CookCourseRecipeToolGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is parent, before any inflation
        // happens.
        Objects.requireNonNull(parent, "parent");
        // Because parent is non-null, the two-argument inflate attaches to it and returns parent,
        // so its return value is ignored and parent is bound directly.
        inflater.inflate(R.layout.cook_course_recipe_tool_group, parent);
        // Binding parent means getRoot on the result returns parent, not a view created by this
        // call.
        return bind(parent);
    }

    @NonNull
    public static CookCourseRecipeToolGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.count;
            CookTagView countTag = (CookTagView) ViewBindings.findChildViewById(rootView, id);
            if (countTag == null) {
                break missingId;
            }

            id = R.id.detail;
            ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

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

            return new CookCourseRecipeToolGroupBinding(rootView, countTag, detailIcon, iconView,
                    nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
