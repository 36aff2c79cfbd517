/*
 * Binds the views of the cook_course_common_list_small_item layout: a FrameLayout root holding a
 * ConstraintLayout with an image, an image mask, a title, a subtitle, an edit_selected marker
 * inside an edit container, and three purchase_process views. The view comes either from inflate,
 * which creates the layout and passes it to bind, or from a caller that already has it and calls
 * bind directly. bind resolves the ten children by ID, and the constructor stores them in public
 * final fields for the caller to fill in.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.base.ui.SansitaView;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseCommonListSmallItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ShadowFrameLayout editContainer;
    @NonNull
    public final ImageView editSelected;
    @NonNull
    public final ShadowImageView img;
    @NonNull
    public final ShadowView imgMask;
    @NonNull
    public final ShadowView purchaseProcess;
    @NonNull
    public final ShadowView purchaseProcessBg;
    @NonNull
    public final SansitaView purchaseProcessText;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * Arguments map by position: shadowView, shadowView2 and shadowView3 share a type, so swapping
     * them at a call site still compiles but binds imgMask, purchaseProcess and purchaseProcessBg
     * to the wrong views; the same holds for the two TextView arguments, which must be subTitle
     * then title.
     */
    public CookCourseCommonListSmallItemBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ShadowFrameLayout shadowFrameLayout, @NonNull ImageView imageView, @NonNull ShadowImageView shadowImageView, @NonNull ShadowView shadowView, @NonNull ShadowView shadowView2, @NonNull ShadowView shadowView3, @NonNull SansitaView sansitaView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.container = constraintLayout;
        this.editContainer = shadowFrameLayout;
        this.editSelected = imageView;
        this.img = shadowImageView;
        this.imgMask = shadowView;
        this.purchaseProcess = shadowView2;
        this.purchaseProcessBg = shadowView3;
        this.purchaseProcessText = sansitaView;
        this.subTitle = textView;
        this.title = textView2;
    }

    @NonNull
    public static CookCourseCommonListSmallItemBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, container first and title last, and stop at the first
        // missing ID; i is updated before each lookup, so if the image is absent the message names
        // R.id.img even though the later IDs were never checked.
        int i = R.id.container;
        // findChildViewById searches the subtree under each direct child of view, so an ID is
        // found at any depth below the root but never on the root itself.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.edit_container;
            ShadowFrameLayout shadowFrameLayout = (ShadowFrameLayout) ViewBindings.findChildViewById(view, i);
            if (shadowFrameLayout != null) {
                i = R.id.edit_selected;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.img;
                    ShadowImageView shadowImageView = (ShadowImageView) ViewBindings.findChildViewById(view, i);
                    if (shadowImageView != null) {
                        i = R.id.img_mask;
                        ShadowView shadowView = (ShadowView) ViewBindings.findChildViewById(view, i);
                        if (shadowView != null) {
                            i = R.id.purchase_process;
                            ShadowView shadowView2 = (ShadowView) ViewBindings.findChildViewById(view, i);
                            if (shadowView2 != null) {
                                i = R.id.purchase_process_bg;
                                ShadowView shadowView3 = (ShadowView) ViewBindings.findChildViewById(view, i);
                                if (shadowView3 != null) {
                                    i = R.id.purchase_process_text;
                                    // The cast throws ClassCastException if the view under
                                    // purchase_process_text is not a SansitaView.
                                    SansitaView sansitaView = (SansitaView) ViewBindings.findChildViewById(view, i);
                                    if (sansitaView != null) {
                                        i = R.id.sub_title;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.title;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                return new CookCourseCommonListSmallItemBinding((FrameLayout) view, constraintLayout, shadowFrameLayout, imageView, shadowImageView, shadowView, shadowView2, shadowView3, sansitaView, textView, textView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName needs a valid resource ID, and i is always one of the R.id constants
        // assigned above, so the message can always be built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CookCourseCommonListSmallItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater does not apply the root's layout attributes from the XML,
        // so this form suits views that are later added with explicit params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CookCourseCommonListSmallItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Calling with attachToParent true and a null viewGroup throws NullPointerException at
        // addView, so callers that attach must pass a parent.
        View inflate = layoutInflater.inflate(R.layout.cook_course_common_list_small_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
