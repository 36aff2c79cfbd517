/*
 * Binds the cook_course_follow_page_img layout, which holds an ImageView and an included
 * description block. The block is bound as a nested CookCourseFollowPageDescBinding rather than
 * kept as a plain view. bind finds the block's root by ID, lets that binding do the inner lookups,
 * and then finds the image.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowPageImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Exposes the included block's own fields, such as descContainer.stepDesc, rather than only
     * its root view.
     */
    @NonNull
    public final CookCourseFollowPageDescBinding descContainer;
    @NonNull
    public final ImageView img;

    public CookCourseFollowPageImgBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CookCourseFollowPageDescBinding cookCourseFollowPageDescBinding, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.descContainer = cookCourseFollowPageDescBinding;
        this.img = imageView;
    }

    @NonNull
    public static CookCourseFollowPageImgBinding bind(@NonNull View view) {
        int i = R.id.desc_container;
        View descContainerView = ViewBindings.findChildViewById(view, i);
        if (descContainerView != null) {
            // The nested bind runs before img is looked up and throws on its own, so a missing
            // part_tag inside the block is reported even if img is also missing, and that error
            // names the inner ID rather than desc_container.
            CookCourseFollowPageDescBinding bind = CookCourseFollowPageDescBinding.bind(descContainerView);
            i = R.id.img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                // The root is cast to ConstraintLayout, and the desc_container view stays
                // reachable through bind.getRoot().
                return new CookCourseFollowPageImgBinding((ConstraintLayout) view, bind, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CookCourseFollowPageImgBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CookCourseFollowPageImgBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.cook_course_follow_page_img, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
