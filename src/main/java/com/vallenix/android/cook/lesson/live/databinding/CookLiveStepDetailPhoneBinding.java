/*
 * Binds the cook_live_step_detail_phone layout, whose root is itself a ViewPager2; bind casts the
 * root and stores it as both rootView and pager, so the two fields refer to one object.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import com.vallenix.android.cook.lesson.live.R;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;


import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class CookLiveStepDetailPhoneBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 rootView;

    @NonNull
    public final ViewPager2 pager;

    public CookLiveStepDetailPhoneBinding(@NonNull ViewPager2 viewPager2, @NonNull ViewPager2 viewPager22) {
        this.rootView = viewPager2;
        this.pager = viewPager22;
    }

    @NonNull
    public static CookLiveStepDetailPhoneBinding bind(@NonNull View view) {
        // A null view fails here with the message rootView; a root of any other class fails at the
        // cast on the next line.
        Objects.requireNonNull(view, "rootView");
        ViewPager2 viewPager2 = (ViewPager2) view;
        return new CookLiveStepDetailPhoneBinding(viewPager2, viewPager2);
    }

    @NonNull
    public static CookLiveStepDetailPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveStepDetailPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated detached so bind receives the pager itself; viewGroup must be
        // non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.cook_live_step_detail_phone, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return this.rootView;
    }

}
