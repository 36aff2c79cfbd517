/*
 * Binds the cook_live_step_desc layout, a ConstraintLayout root holding a UbbView and an
 * ImageView. bind finds step_detail_tip for detailTip and step_wait_teacher for waitTeacher, and
 * throws if either is missing; the inflate methods build the root and hand it to bind.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ubb.UbbView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Views are stored by position; Java allows the final fields declared further down to be
     * assigned here, and each must be set exactly once.
     */
    public CookLiveStepDescBinding(@NonNull ConstraintLayout constraintLayout, @NonNull UbbView ubbView, @NonNull ImageView view) {
        this.rootView = constraintLayout;
        this.detailTip = ubbView;
        this.waitTeacher = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final UbbView detailTip;

    @NonNull
    public final ImageView waitTeacher;

    @NonNull
    public static CookLiveStepDescBinding bind(@NonNull View view) {
        // If step_detail_tip is found but step_wait_teacher is not, id holds
        // R.id.step_wait_teacher when control reaches the throw, so the message names the image.
        int id = R.id.step_detail_tip;
        UbbView ubbView = (UbbView) ViewBindings.findChildViewById(view, id);
        if (ubbView != null) {
            id = R.id.step_wait_teacher;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                return new CookLiveStepDescBinding((ConstraintLayout) view, ubbView, imageView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookLiveStepDescBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveStepDescBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is added by hand after detached inflation, so viewGroup must be non-null when z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.cook_live_step_desc, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

}
