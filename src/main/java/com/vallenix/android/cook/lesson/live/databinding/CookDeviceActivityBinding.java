/*
 * Binds the cook_device_activity layout, whose root is a CoordinatorLayout, and exposes seven
 * required children, among them an AppBarLayout, a CollapsingToolbarLayout, a TabLayout and a
 * ViewPager2. inflate builds the tree and calls bind, which resolves the children by id in field
 * order and throws naming the first missing id, so a returned instance never lacks a view. The
 * class only holds references; nothing here links tabLayout to viewPager or sets any listener.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingBar;
    @NonNull
    public final ShadowView deviceTopBarBg;
    /**
     * Holds only the reference; no code here connects it to viewPager.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView titleBarBack;
    @NonNull
    public final ShadowConstraintLayout titleBarContainer;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes the root plus seven children in declaration order and stores them unchecked; bind is
     * the path that guarantees each exists.
     */
    public CookDeviceActivityBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingBar,
            @NonNull ShadowView deviceTopBarBg, @NonNull TabLayout tabLayout,
            @NonNull ImageView titleBarBack, @NonNull ShadowConstraintLayout titleBarContainer,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.collapsingBar = collapsingBar;
        this.deviceTopBarBg = deviceTopBarBg;
        this.tabLayout = tabLayout;
        this.titleBarBack = titleBarBack;
        this.titleBarContainer = titleBarContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Typed as CoordinatorLayout so callers can use it without a cast.
        return rootLayout;
    }

    @NonNull
    public static CookDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the call returns the inflated root, which
        // bind needs, rather than parent.
        View root = inflater.inflate(R.layout.cook_device_activity, parent, false);
        // Manual attach; a true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceActivityBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception.
        int id;
        // If tab_layout is absent, the first three lookups succeed, id becomes R.id.tab_layout,
        // and the break skips title_bar_back, title_bar_container and view_pager.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_bar;
            CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingBar == null) {
                break missingId;
            }

            id = R.id.device_top_bar_bg;
            ShadowView deviceTopBarBg = ViewBindings.findChildViewById(rootView, id);
            if (deviceTopBarBg == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_back;
            ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBack == null) {
                break missingId;
            }

            id = R.id.title_bar_container;
            ShadowConstraintLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleBarContainer == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView must itself be a CoordinatorLayout, or this cast throws ClassCastException
            // after every lookup has passed.
            return new CookDeviceActivityBinding((CoordinatorLayout) rootView, appBar,
                    collapsingBar, deviceTopBarBg, tabLayout, titleBarBack, titleBarContainer,
                    viewPager);
        }
        // Converts the failing id into its resource name so the exception message identifies the
        // missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
