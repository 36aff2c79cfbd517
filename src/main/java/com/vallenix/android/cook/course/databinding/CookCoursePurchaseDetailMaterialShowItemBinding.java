/*
 * Binds the cook_course_purchase_detail_material_show_item layout with the same shape as the
 * normal item binding: a ConstraintLayout root with an ImageView check and TextViews name and
 * unit, looked up by the same ids. The two classes differ only in the layout they inflate, yet
 * code written against one cannot take the other even though their fields match. The dialog detail
 * item binding reaches this class by passing its normal_container view to bind.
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

public final class CookCoursePurchaseDetailMaterialShowItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView unit;

    /**
     * Stores the references without checks; bind is what ensures none of them is null.
     */
    public CookCoursePurchaseDetailMaterialShowItemBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView check, @NonNull TextView name, @NonNull TextView unit) {
        this.root = root;
        this.check = check;
        this.name = name;
        this.unit = unit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialShowItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height have no container to build
        // params for; pass a parent when adding the view to a RecyclerView or other container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialShowItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_course_purchase_detail_material_show_item, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and parent must then be non-null or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialShowItemBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        // Each lookup is guarded, so the constructor below only receives found views, and the
        // first null ends the block with id still naming it.
        missingId: {
            id = R.id.check;
            ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout, even
            // after all three children were found.
            return new CookCoursePurchaseDetailMaterialShowItemBinding((ConstraintLayout) rootView,
                    check, name, unit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
