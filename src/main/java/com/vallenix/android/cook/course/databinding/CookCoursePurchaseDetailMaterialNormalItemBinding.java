/*
 * Binds the cook_course_purchase_detail_material_normal_item layout, exposing its ConstraintLayout
 * root and three children: an ImageView check and TextViews name and unit. It is used on its own
 * through inflate and also nested, when the material item binding passes its normal_container view
 * to bind. bind resolves the three ids in order and throws on the first one missing.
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

public final class CookCoursePurchaseDetailMaterialNormalItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView unit;

    /**
     * Keeps the given references as they are; no lookup or validation happens here.
     */
    public CookCoursePurchaseDetailMaterialNormalItemBinding(@NonNull ConstraintLayout root,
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
    public static CookCoursePurchaseDetailMaterialNormalItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_width and layout_height get no container
        // to build params for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialNormalItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_course_purchase_detail_material_normal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialNormalItemBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        // Lookup order is check, name, unit; when name and unit are both missing, only name is
        // reported because the block exits at the first null.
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

            // The root cast requires the passed view to be a ConstraintLayout; when reached
            // through the material item binding that view is normal_container, so that container
            // must itself be the ConstraintLayout.
            return new CookCoursePurchaseDetailMaterialNormalItemBinding((ConstraintLayout) rootView,
                    check, name, unit);
        }
        // Example: if only unit is missing, check and name are found, id was last set to
        // R.id.unit, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
