/*
 * Binds the cook_home_step_preclass layout, whose root is a ShadowConstraintLayout, to four typed
 * fields: a plain View, two ImageViews and a RecyclerView. inflate creates the view tree and
 * delegates to bind, which resolves bg, icon_img, pre_class_list and title_img in that order. The
 * first id not found stops the lookups and is reported in a NullPointerException, so a binding is
 * only returned with all four references set.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookHomeStepPreclassBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    /**
     * Kept as a plain View, so callers get only the View API from it.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final RecyclerView preClassList;

    @NonNull
    public final ImageView titleImg;

    public CookHomeStepPreclassBinding(@NonNull ShadowConstraintLayout rootView, @NonNull View bg,
            @NonNull ImageView iconImg, @NonNull RecyclerView preClassList,
            @NonNull ImageView titleImg) {
        this.rootView = rootView;
        this.bg = bg;
        this.iconImg = iconImg;
        this.preClassList = preClassList;
        this.titleImg = titleImg;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeStepPreclassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeStepPreclassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachment is left to addView below. This way the
        // returned view is the layout root that bind expects rather than the parent.
        View root = inflater.inflate(R.layout.cook_home_step_preclass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeStepPreclassBinding bind(@NonNull View rootView) {
        // Must live outside the labeled block so the failed lookup's id survives the break.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = R.id.bg;
            // There is no cast here because the field is declared as View, so any view type
            // carrying this id is accepted.
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.icon_img;
            ImageView iconImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.pre_class_list;
            // A view with this id that is not a RecyclerView raises ClassCastException rather than
            // being reported as missing.
            RecyclerView preClassList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (preClassList == null) {
                break missingId;
            }

            id = R.id.title_img;
            ImageView titleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleImg == null) {
                break missingId;
            }

            return new CookHomeStepPreclassBinding((ShadowConstraintLayout) rootView, bg, iconImg,
                    preClassList, titleImg);
        }
        // Reached only through a break, when id names the lookup that failed. For example, it is
        // R.id.pre_class_list when bg and icon_img exist but the list does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
