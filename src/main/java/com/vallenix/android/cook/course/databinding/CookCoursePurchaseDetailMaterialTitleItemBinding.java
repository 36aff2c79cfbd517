/*
 * Binds the cook_course_purchase_detail_material_title_item layout: a LinearLayout root with eight
 * looked-up children, among them an SVGAImageView from the SVGA player library, ImageViews minus
 * and plus, a numText TextView, a ShadowLinearLayout numContainer, and TextViews title and
 * subTitle. Two parents share it, since the material item binding and the dialog detail item
 * binding both pass their title_container view to bind. bind checks the eight ids in a fixed order
 * and throws on the first one missing, so the layout must keep all eight ids for bind to succeed.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCoursePurchaseDetailMaterialTitleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as plain View, so the layout may use any view class for the divider without breaking
     * bind.
     */
    @NonNull
    public final View divider;

    /**
     * bind only checks that this view exists and casts it to SVGAImageView; nothing in this class
     * starts or configures playback.
     */
    @NonNull
    public final SVGAImageView finish;

    @NonNull
    public final ImageView minus;

    /**
     * numContainer and numText are each looked up from rootView, so bind does not depend on how
     * the two nest inside each other.
     */
    @NonNull
    public final ShadowLinearLayout numContainer;

    @NonNull
    public final TextView numText;

    @NonNull
    public final ImageView plus;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Takes the views as given; only bind ensures each argument was found.
     */
    public CookCoursePurchaseDetailMaterialTitleItemBinding(@NonNull LinearLayout root,
            @NonNull View divider, @NonNull SVGAImageView finish, @NonNull ImageView minus,
            @NonNull ShadowLinearLayout numContainer, @NonNull TextView numText,
            @NonNull ImageView plus, @NonNull TextView subTitle, @NonNull TextView title) {
        this.root = root;
        this.divider = divider;
        this.finish = finish;
        this.minus = minus;
        this.numContainer = numContainer;
        this.numText = numText;
        this.plus = plus;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialTitleItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent-specific layout params are built for the
        // LinearLayout root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialTitleItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_course_purchase_detail_material_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true the view is already in parent before bind runs, so a missing
        // child throws after the add.
        return bind(root);
    }

    @NonNull
    public static CookCoursePurchaseDetailMaterialTitleItemBinding bind(@NonNull View rootView) {
        // On the first missing child the label is left with id set to that child's resource id.
        int id;
        missingId: {
            id = R.id.divider;
            // No cast is applied, matching the View field type; any view with id divider is
            // accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.finish;
            SVGAImageView finish = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
                break missingId;
            }

            id = R.id.minus;
            ImageView minus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (minus == null) {
                break missingId;
            }

            id = R.id.num_container;
            ShadowLinearLayout numContainer = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (numContainer == null) {
                break missingId;
            }

            id = R.id.num_text;
            TextView numText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.plus;
            ImageView plus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingId;
            }

            // The sub_title and title ids also appear in the detail activity binding, but each
            // bind searches only under its own rootView, so the shared ids do not clash.
            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; when reached through a parent binding, that
            // means title_container itself must be the LinearLayout.
            return new CookCoursePurchaseDetailMaterialTitleItemBinding((LinearLayout) rootView,
                    divider, finish, minus, numContainer, numText, plus, subTitle, title);
        }
        // Example: if num_text is missing, divider, finish, minus and num_container are found
        // first, id stays at R.id.num_text, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
