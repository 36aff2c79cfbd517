/*
 * Binds the views of the cook_home_my_course_item layout to typed fields: a ShadowConstraintLayout
 * root holding an ImageView, a ShadowButton and a TextView. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by ID, then either builds the
 * holder or throws, naming the first ID it could not find. Callers then read the public final
 * fields instead of searching the tree again.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeMyCourseItemBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    /**
     * Filled from the constructor's detailIcon argument, so callers reach this view as detailIc.
     */
    @NonNull
    public final ImageView detailIc;

    @NonNull
    public final ShadowButton subTitle;

    @NonNull
    public final TextView title;

    public CookHomeMyCourseItemBinding(@NonNull ShadowConstraintLayout rootView,
            @NonNull ImageView detailIcon, @NonNull ShadowButton subTitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.detailIc = detailIcon;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach are passed, so the root gets no parent layout params and the
        // caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyCourseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it, and attaching is
        // always done by hand below. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_home_my_course_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyCourseItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // Lookups run in a fixed order. If both sub_title and title are absent, only sub_title is
        // reported, because the block exits at the first null.
        missingId: {
            id = R.id.detail_ic;
            ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.sub_title;
            ShadowButton subTitle = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a
            // ShadowConstraintLayout.
            return new CookHomeMyCourseItemBinding((ShadowConstraintLayout) rootView, detailIcon,
                    subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
