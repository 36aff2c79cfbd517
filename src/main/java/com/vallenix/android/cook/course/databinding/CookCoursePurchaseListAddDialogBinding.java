/*
 * Binds the cook_course_purchase_list_add_dialog layout, giving typed access to a ConstraintLayout
 * root and seven children: a ShadowLinearLayout add, a TextView addText, a ShadowView container, a
 * FrameLayout recyclerContainer, a RecyclerView, a TabLayoutOnePage and a ShadowFrameLayout
 * tabLayoutContainer. Callers get it through inflate or bind; inflate builds the layout and then
 * delegates to bind, which resolves the seven ids in order and fails on the first one absent.
 * Fields are final, so the binding keeps pointing at the views found during that one bind call.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.vallenix.android.ui.tablayout.TabLayoutOnePage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCoursePurchaseListAddDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as ShadowLinearLayout, so the add child must be that class in the layout or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ShadowLinearLayout add;

    @NonNull
    public final TextView addText;

    @NonNull
    public final ShadowView container;

    /**
     * Looked up separately from recyclerView; bind requires both ids to be present.
     */
    @NonNull
    public final FrameLayout recyclerContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayoutOnePage tabLayout;

    @NonNull
    public final ShadowFrameLayout tabLayoutContainer;

    /**
     * Stores the eight references unchecked; only bind guarantees that each was found.
     */
    public CookCoursePurchaseListAddDialogBinding(@NonNull ConstraintLayout root,
            @NonNull ShadowLinearLayout add, @NonNull TextView addText,
            @NonNull ShadowView container, @NonNull FrameLayout recyclerContainer,
            @NonNull RecyclerView recyclerView, @NonNull TabLayoutOnePage tabLayout,
            @NonNull ShadowFrameLayout tabLayoutContainer) {
        this.root = root;
        this.add = add;
        this.addText = addText;
        this.container = container;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CookCoursePurchaseListAddDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_width and layout_height get no container to build
        // params for, so callers adding the view to a container should use the three-argument
        // form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseListAddDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater only builds params for parent; the optional
        // add follows explicitly.
        View root = inflater.inflate(R.layout.cook_course_purchase_list_add_dialog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        // Any add to parent has already happened here, so a bind failure leaves the view attached.
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseListAddDialogBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        // Order of lookups is add, add_text, container, recycler_container, recycler_view,
        // tab_layout, tab_layout_container; when several are missing, only the earliest in this
        // order is reported.
        missingId: {
            id = R.id.add;
            ShadowLinearLayout add = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.add_text;
            TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addText == null) {
                break missingId;
            }

            id = R.id.container;
            // A view with id container of a class other than ShadowView throws ClassCastException
            // here rather than reaching the null check.
            ShadowView container = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recycler_container;
            FrameLayout recyclerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (recyclerContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayoutOnePage tabLayout = (TabLayoutOnePage) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout_container;
            ShadowFrameLayout tabLayoutContainer = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            // All seven lookups passed; the root cast still throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new CookCoursePurchaseListAddDialogBinding((ConstraintLayout) rootView, add,
                    addText, container, recyclerContainer, recyclerView, tabLayout,
                    tabLayoutContainer);
        }
        // Example: if recycler_container is missing, add, add_text and container are found, id is
        // left at R.id.recycler_container, and the exception message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
