/*
 * Binds the cook_course_purchase_detail_material_item layout, a FrameLayout root holding two
 * sub-layouts, each wrapped by its own binding class instead of by raw views. bind finds the
 * normal_container and title_container children and passes each to the matching binding's bind,
 * which then looks up that sub-layout's own children. Callers get nested access such as
 * normalItem.name or titleItem.plus from one object.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCoursePurchaseDetailMaterialItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Binding over the view with id normal_container, so its root is that container view itself
     * and not a fresh inflation.
     */
    @NonNull
    public final CookCoursePurchaseDetailMaterialNormalItemBinding normalItem;

    @NonNull
    public final CookCoursePurchaseDetailMaterialTitleItemBinding titleItem;

    public CookCoursePurchaseDetailMaterialItemBinding(@NonNull FrameLayout root,
            @NonNull CookCoursePurchaseDetailMaterialNormalItemBinding normalItem,
            @NonNull CookCoursePurchaseDetailMaterialTitleItemBinding titleItem) {
        this.root = root;
        this.normalItem = normalItem;
        this.titleItem = titleItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_course_purchase_detail_material_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialItemBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        missingId: {
            id = R.id.normal_container;
            View normalContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalContainer == null) {
                break missingId;
            }
            // The nested bind runs before title_container is looked up, so if normal_container
            // lacks one of its own children the exception names that inner id and title_container
            // is never checked; the nested bind also casts normal_container to ConstraintLayout.
            CookCoursePurchaseDetailMaterialNormalItemBinding normalItem = CookCoursePurchaseDetailMaterialNormalItemBinding.bind(normalContainer);

            id = R.id.title_container;
            View titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }
            // title_container is handed to the title item binding, whose bind requires all eight
            // of its children and a LinearLayout root.
            CookCoursePurchaseDetailMaterialTitleItemBinding titleItem = CookCoursePurchaseDetailMaterialTitleItemBinding.bind(titleContainer);

            return new CookCoursePurchaseDetailMaterialItemBinding((FrameLayout) rootView, normalItem,
                    titleItem);
        }
        // Only the two container ids can end up here; failures inside the nested bindings throw
        // from their own bind with their own id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
