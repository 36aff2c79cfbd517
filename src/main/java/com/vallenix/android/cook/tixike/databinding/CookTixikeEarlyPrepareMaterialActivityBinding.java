/*
 * Gives typed access to the three children of the cook_tixike_early_prepare_material_activity
 * layout: a TabLayout, a back ImageView and a ViewPager2 under a ConstraintLayout root. Either
 * inflate overload inflates the layout and then passes it to bind, which finds the children by id
 * or throws.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.cook.tixike.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeEarlyPrepareMaterialActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final ViewPager2 viewPager;

    public CookTixikeEarlyPrepareMaterialActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ImageView titleBarBack,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBarBack = titleBarBack;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks tab_layout, then title_bar_back, then view_pager, and builds the binding only when
     * all three are found under rootView. rootView itself must be a ConstraintLayout, or the final
     * cast throws ClassCastException.
     */
    @NonNull
    public static CookTixikeEarlyPrepareMaterialActivityBinding bind(@NonNull View rootView) {
        int id = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.title_bar_back;
            ImageView titleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarBack != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    return new CookTixikeEarlyPrepareMaterialActivityBinding((ConstraintLayout) rootView, tabLayout, titleBarBack, viewPager);
                }
            }
        }
        // id holds the first id whose lookup returned null. For example, with no title_bar_back,
        // the message names title_bar_back, and view_pager is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookTixikeEarlyPrepareMaterialActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that parent only supplies layout params. The manual addView keeps
     * root as the tree that is bound, not the parent.
     */
    @NonNull
    public static CookTixikeEarlyPrepareMaterialActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_tixike_early_prepare_material_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
