/*
 * Binds the cook_course_purchase_dialog_detail_item layout, a FrameLayout root that wraps a show
 * item sub-layout and a title item sub-layout. bind finds the normal_container and title_container
 * children and hands each to the matching binding's bind, so callers reach nested views as
 * showItem.check or titleItem.numText. It mirrors the material item binding, except that
 * normal_container is bound as the show item type.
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

public final class CookCoursePurchaseDialogDetailItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Bound from the child with id normal_container, though the field is named showItem; the id is
     * the same one the material item binding uses for its normal item.
     */
    @NonNull
    public final CookCoursePurchaseDetailMaterialShowItemBinding showItem;

    @NonNull
    public final CookCoursePurchaseDetailMaterialTitleItemBinding titleItem;

    /**
     * Stores the nested bindings as given; bind is what ensures both were built from found
     * containers.
     */
    public CookCoursePurchaseDialogDetailItemBinding(@NonNull FrameLayout root,
            @NonNull CookCoursePurchaseDetailMaterialShowItemBinding showItem,
            @NonNull CookCoursePurchaseDetailMaterialTitleItemBinding titleItem) {
        this.root = root;
        this.showItem = showItem;
        this.titleItem = titleItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CookCoursePurchaseDialogDetailItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the FrameLayout root gets no params built for a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseDialogDetailItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_course_purchase_dialog_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseDialogDetailItemBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        missingId: {
            id = R.id.normal_container;
            View normalContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalContainer == null) {
                break missingId;
            }
            // The nested bind checks check, name and unit and casts normal_container to
            // ConstraintLayout before title_container is looked up, so an inner failure is
            // reported under the inner id.
            CookCoursePurchaseDetailMaterialShowItemBinding showItem = CookCoursePurchaseDetailMaterialShowItemBinding.bind(normalContainer);

            id = R.id.title_container;
            View titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }
            // The same title item binding the material item uses, so both list layouts must give
            // title_container the same eight children.
            CookCoursePurchaseDetailMaterialTitleItemBinding titleItem = CookCoursePurchaseDetailMaterialTitleItemBinding.bind(titleContainer);

            return new CookCoursePurchaseDialogDetailItemBinding((FrameLayout) rootView, showItem,
                    titleItem);
        }
        // Only a missing container reaches this point; nested failures throw from the inner bind
        // with their own message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
