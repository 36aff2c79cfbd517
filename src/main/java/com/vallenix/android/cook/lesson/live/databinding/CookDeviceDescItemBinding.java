/*
 * Binds the cook_device_desc_item layout, a ConstraintLayout root holding a content text and a tip
 * text, to typed fields. The inflate overloads read the layout and defer to bind. bind resolves
 * both children by ID before building the holder, so a holder exists only when both views were
 * found.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceDescItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView goodsDescContent;

    @NonNull
    public final TextView goodsDescTip;

    public CookDeviceDescItemBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView goodsDescContent,
                                      @NonNull TextView goodsDescTip) {
        this.rootView = rootView;
        this.goodsDescContent = goodsDescContent;
        this.goodsDescTip = goodsDescTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookDeviceDescItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceDescItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. When attachToParent is true the view is
        // added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_device_desc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceDescItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null exits the block with id still naming that
        // view. So goods_desc_tip is reported only when goods_desc_content was found.
        missingId: {
            id = R.id.goods_desc_content;
            TextView goodsDescContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goodsDescContent == null) {
                break missingId;
            }

            id = R.id.goods_desc_tip;
            TextView goodsDescTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goodsDescTip == null) {
                break missingId;
            }

            return new CookDeviceDescItemBinding((ConstraintLayout) rootView, goodsDescContent,
                    goodsDescTip);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
