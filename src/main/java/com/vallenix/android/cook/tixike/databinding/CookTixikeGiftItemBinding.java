/*
 * Binds the two children of the cook_tixike_gift_item layout, a divider View and a TextView inside
 * a FrameLayout root. bind finds both by id, and the inflate overloads inflate the layout and then
 * call bind.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.tixike.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeGiftItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Declared as plain View, so bind skips the cast for it and accepts any view class with this
     * id.
     */
    @NonNull
    public final View giftDivider;

    @NonNull
    public final TextView giftItem;

    public CookTixikeGiftItemBinding(@NonNull FrameLayout rootView, @NonNull View giftDivider,
            @NonNull TextView giftItem) {
        this.rootView = rootView;
        this.giftDivider = giftDivider;
        this.giftItem = giftItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up gift_divider first and gift_item second, then casts rootView to FrameLayout. A root
     * of any other type throws ClassCastException.
     */
    @NonNull
    public static CookTixikeGiftItemBinding bind(@NonNull View rootView) {
        int id = R.id.gift_divider;
        View giftDivider = ViewBindings.findChildViewById(rootView, id);
        if (giftDivider != null) {
            id = R.id.gift_item;
            TextView giftItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftItem != null) {
                return new CookTixikeGiftItemBinding((FrameLayout) rootView, giftDivider, giftItem);
            }
        }
        // If gift_divider is missing, id is still R.id.gift_divider and gift_item is never
        // checked. If only gift_item is missing, the message names gift_item.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookTixikeGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookTixikeGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item's own FrameLayout, which is the view
        // bind expects.
        View root = inflater.inflate(R.layout.cook_tixike_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
