/*
 * Binds the cook_pay_ke_spec_dialog layout, a FrameLayout root with a buy button, a close icon, a
 * divider, price and sale info texts, services and specs lists, a spec container card and a title.
 * bind looks up the nine children by id in a fixed order and aborts with a NullPointerException
 * naming the first missing one. The root is exposed twice, as rootView and as container, and both
 * fields hold the same FrameLayout object.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.pay.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPayKeSpecDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShadowButton buy;

    @NonNull
    public final ImageView close;

    /**
     * Not looked up by id: bind passes the root view here, so container and rootView refer to the
     * same object.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Typed as a plain View, so a view of any class carrying the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView saleInfo;

    @NonNull
    public final RecyclerView services;

    @NonNull
    public final RecyclerView specs;

    @NonNull
    public final ShadowConstraintLayout specContainer;

    @NonNull
    public final TextView title;

    /**
     * Parameter order differs from field order: specContainer and container come between services
     * and specs, so callers must pass arguments in exactly this sequence, as bind does.
     */
    public CookPayKeSpecDialogBinding(@NonNull FrameLayout rootView, @NonNull ShadowButton buy,
            @NonNull ImageView close, @NonNull View divider,
            @NonNull TextView price, @NonNull TextView saleInfo, @NonNull RecyclerView services,
            @NonNull ShadowConstraintLayout specContainer, @NonNull FrameLayout container,
            @NonNull RecyclerView specs, @NonNull TextView title) {
        this.rootView = rootView;
        this.buy = buy;
        this.close = close;
        this.container = container;
        this.divider = divider;
        this.price = price;
        this.saleInfo = saleInfo;
        this.services = services;
        this.specs = specs;
        this.specContainer = specContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayKeSpecDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayKeSpecDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_pay_ke_spec_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayKeSpecDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching; a null result breaks out with that id, and
        // the exception message carries its resource name. For example, with no sale_info view,
        // buy through price are found and the message names R.id.sale_info.
        missingId: {
            id = R.id.buy;
            ShadowButton buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.sale_info;
            TextView saleInfo = ViewBindings.findChildViewById(rootView, id);
            if (saleInfo == null) {
                break missingId;
            }

            id = R.id.services;
            RecyclerView services = ViewBindings.findChildViewById(rootView, id);
            if (services == null) {
                break missingId;
            }

            id = R.id.spec_container;
            ShadowConstraintLayout specContainer = ViewBindings.findChildViewById(rootView, id);
            if (specContainer == null) {
                break missingId;
            }

            // The root is cast here, between the spec_container and specs lookups, so a root that
            // is not a FrameLayout throws ClassCastException before specs and title are checked.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.specs;
            RecyclerView specs = ViewBindings.findChildViewById(rootView, id);
            if (specs == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // container appears twice because it fills both the rootView and the container
            // parameters.
            return new CookPayKeSpecDialogBinding(container, buy, close, divider, price,
                    saleInfo, services, specContainer, container, specs, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
