/*
 * Binds the cook_pay_ke_spec_segment layout: a LinearLayout root holding an FbFlowLayout of spec
 * items and a spec title text. inflate passes the new root to bind, which finds spec_items and
 * then spec_title, and builds the binding only if both exist.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.pay.R;
import com.vallenix.android.ui.FbFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPayKeSpecSegmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FbFlowLayout specItems;

    @NonNull
    public final TextView specTitle;

    public CookPayKeSpecSegmentBinding(@NonNull LinearLayout rootView,
            @NonNull FbFlowLayout specItems, @NonNull TextView specTitle) {
        this.rootView = rootView;
        this.specItems = specItems;
        this.specTitle = specTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayKeSpecSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayKeSpecSegmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here keeps root as the layout's top view. The flag is honoured by
        // the addView call below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.cook_pay_ke_spec_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayKeSpecSegmentBinding bind(@NonNull View rootView) {
        int id;
        // The break carries the failing id out of the block: if spec_items is found but spec_title
        // is not, id is R.id.spec_title and the thrown message names that resource.
        missingId: {
            id = R.id.spec_items;
            FbFlowLayout specItems = ViewBindings.findChildViewById(rootView, id);
            if (specItems == null) {
                break missingId;
            }

            id = R.id.spec_title;
            TextView specTitle = ViewBindings.findChildViewById(rootView, id);
            if (specTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // children were found.
            return new CookPayKeSpecSegmentBinding((LinearLayout) rootView, specItems, specTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
