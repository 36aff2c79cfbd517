/*
 * Holds typed references to the views of the cook_course_purchase_detail_activity layout, so
 * callers can reach them without repeated lookups. Callers get an instance through inflate, which
 * builds the layout and hands it to bind, or through bind directly on a view that already holds
 * that layout. bind looks up eleven children by resource id in a fixed order and either builds the
 * instance or throws on the first one it cannot find. All fields are final and set once in the
 * constructor, so an instance never changes which views it points at.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.vallenix.android.ui.tablayout.TabLayoutOnePage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCoursePurchaseDetailActivityBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only after all eleven children are found;
     * a root of any other type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShadowView container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShadowView shadowBg;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TabLayoutOnePage tabLayout;

    @NonNull
    public final ShadowFrameLayout tabLayoutContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final ImageView titleBarDelete;

    @NonNull
    public final ImageView topBg;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees each
     * argument was found, so a direct caller must keep the non-null contract itself.
     */
    public CookCoursePurchaseDetailActivityBinding(@NonNull ConstraintLayout root,
            @NonNull ShadowView container, @NonNull RecyclerView recyclerView,
            @NonNull ShadowView shadowBg, @NonNull TextView subTitle,
            @NonNull TabLayoutOnePage tabLayout, @NonNull ShadowFrameLayout tabLayoutContainer,
            @NonNull TextView title, @NonNull TitleBar titleBar, @NonNull ImageView titleBarBack,
            @NonNull ImageView titleBarDelete, @NonNull ImageView topBg) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.shadowBg = shadowBg;
        this.subTitle = subTitle;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.title = title;
        this.titleBar = titleBar;
        this.titleBarBack = titleBarBack;
        this.titleBarDelete = titleBarDelete;
        this.topBg = topBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CookCoursePurchaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for from the root's
        // layout_width and layout_height, so pass a parent when the view will be added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params
        // suited to parent without adding the view yet; the add happens below only when requested.
        View root = inflater.inflate(R.layout.cook_course_purchase_detail_activity, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown with the
        // view already added to parent.
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseDetailActivityBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the child that failed;
        // the order decides which missing child is reported when several are absent.
        missingId: {
            id = R.id.container;
            // A null result passes through the cast unchanged and is caught by the check below,
            // while a view with this id but another class throws ClassCastException here instead.
            ShadowView container = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shadow_bg;
            ShadowView shadowBg = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (shadowBg == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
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

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bar_back;
            ImageView titleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarBack == null) {
                break missingId;
            }

            id = R.id.title_bar_delete;
            ImageView titleBarDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarDelete == null) {
                break missingId;
            }

            id = R.id.top_bg;
            ImageView topBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded, so every constructor argument is
            // non-null here.
            return new CookCoursePurchaseDetailActivityBinding((ConstraintLayout) rootView,
                    container, recyclerView, shadowBg, subTitle, tabLayout, tabLayoutContainer,
                    title, titleBar, titleBarBack, titleBarDelete, topBg);
        }
        // Example: if shadow_bg is absent, container and recycler_view are found, id is left at
        // R.id.shadow_bg, and getResourceName turns it into a name of the form
        // package:id/shadow_bg for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
