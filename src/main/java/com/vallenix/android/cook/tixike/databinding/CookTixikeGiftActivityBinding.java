/*
 * Binds the six children of the cook_tixike_gift_activity layout: top and bottom images, a bottom
 * ShadowView, a RecyclerView, and a title bar with a back button, all under a ConstraintLayout
 * root. Each inflate overload inflates the layout and hands it to bind, which builds the binding
 * only when every child is present.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeGiftActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomImage;

    /**
     * bind casts the view with this id to ShadowView, so the layout must declare that class or a
     * subclass.
     */
    @NonNull
    public final ShadowView bottomShadow;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The title bar must be a LinearLayout (or subclass), since bind casts it to that type.
     */
    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final ImageView topImage;

    public CookTixikeGiftActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomImage, @NonNull ShadowView bottomShadow,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleBar,
            @NonNull ImageView titleBarBack, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.bottomImage = bottomImage;
        this.bottomShadow = bottomShadow;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.titleBarBack = titleBarBack;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Walks six ids in the order bottom_image, bottom_shadow, recycler_view, title_bar,
     * title_bar_back, top_image. Each lookup sits inside the success of the one before, and any
     * null ends the walk at the throw below.
     */
    @NonNull
    public static CookTixikeGiftActivityBinding bind(@NonNull View rootView) {
        int id = R.id.bottom_image;
        ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bottomImage != null) {
            id = R.id.bottom_shadow;
            ShadowView bottomShadow = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.title_bar;
                    LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        id = R.id.title_bar_back;
                        ImageView titleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (titleBarBack != null) {
                            id = R.id.top_image;
                            ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (topImage != null) {
                                // Reached only with all six children non-null; rootView must also
                                // be a ConstraintLayout or this cast throws ClassCastException.
                                return new CookTixikeGiftActivityBinding((ConstraintLayout) rootView, bottomImage, bottomShadow, recyclerView, titleBar, titleBarBack, topImage);
                            }
                        }
                    }
                }
            }
        }
        // id names the first child that was not found. For example, if recycler_view is absent,
        // the walk passes bottom_image and bottom_shadow, then stops with id equal to
        // R.id.recycler_view, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookTixikeGiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true and only after inflating with
     * attachToRoot false. This ordering lets bind receive the layout's own root.
     */
    @NonNull
    public static CookTixikeGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_tixike_gift_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
