/*
 * Binds the cook_live_step_detail layout: a ConstraintLayout root with a step image, next and
 * replay ShadowButtons, and a nested ConstraintLayout for video. bind resolves the four children
 * in the order image, next, replay, video container, and only then builds the instance; the
 * inflate methods create the root and delegate to bind.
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
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView stepImage;

    /**
     * Arguments are stored by position into stepImage, stepNext, stepReplay and
     * stepVideoContainer, regardless of parameter names; the three final fields declared after
     * getRoot are also assigned here.
     */
    public CookLiveStepDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView shadowButton, @NonNull ShadowButton shadowButton2, @NonNull ShadowButton constraintLayout2, @NonNull ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.stepImage = shadowButton;
        this.stepNext = shadowButton2;
        this.stepReplay = constraintLayout2;
        this.stepVideoContainer = constraintLayout3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ShadowButton stepNext;

    @NonNull
    public final ShadowButton stepReplay;

    @NonNull
    public final ConstraintLayout stepVideoContainer;

    @NonNull
    public static CookLiveStepDetailBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception reports the lookup that failed; if
        // step_next is missing, for instance, the message names R.id.step_next and the replay and
        // video lookups never run.
        int id = R.id.step_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.step_next;
            ShadowButton shadowButton = (ShadowButton) ViewBindings.findChildViewById(view, id);
            if (shadowButton != null) {
                id = R.id.step_replay;
                ShadowButton shadowButton2 = (ShadowButton) ViewBindings.findChildViewById(view, id);
                if (shadowButton2 != null) {
                    id = R.id.step_video_container;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        return new CookLiveStepDetailBinding((ConstraintLayout) view, imageView, shadowButton, shadowButton2, constraintLayout);
                    }
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookLiveStepDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveStepDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Detached inflation returns the step detail root itself to bind; when z is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.cook_live_step_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

}
