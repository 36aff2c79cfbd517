/*
 * Wraps the cook_pay_goods_set_select_item layout, whose root view is itself a ShadowButton, so
 * the binding has no child lookups and getRoot returns that button.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.pay.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;

public final class CookPayGoodsSetSelectItemBinding implements ViewBinding {
    @NonNull
    public final ShadowButton rootView;

    public CookPayGoodsSetSelectItemBinding(@NonNull ShadowButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShadowButton getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayGoodsSetSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayGoodsSetSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params for the root. Attaching is done
        // separately so that bind receives the button, not the parent.
        View root = inflater.inflate(R.layout.cook_pay_goods_set_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayGoodsSetSelectItemBinding bind(@NonNull View rootView) {
        // With no children to look up, the only checks are this null test and the cast below,
        // which throws ClassCastException if the root is not a ShadowButton.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CookPayGoodsSetSelectItemBinding((ShadowButton) rootView);
    }
}
