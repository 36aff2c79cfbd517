/*
 * Holds the six child views of the sales_content_spu_fragment layout under its FrameLayout root.
 * inflate builds the view tree and hands it to bind, which looks each child up by id and throws at
 * once if any is absent. So every binding that exists has all six views set. Callers keep the
 * binding and reach the views through its final fields and getRoot.
 */
package com.vallenix.android.business.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.business.pay.R;
import com.vallenix.android.ui.shadow.ShadowButton;

/** The views of sales_content_spu_fragment: the description list, its "more" view, price, sale info and buy button. */
public final class SalesContentSpuFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView showMoreView;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView vipPriceTip;

    @NonNull
    public final TextView saleInfo;

    @NonNull
    public final ShadowButton buyButton;

    private SalesContentSpuFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView showMoreView, @NonNull TextView priceTv, @NonNull TextView vipPriceTip,
            @NonNull TextView saleInfo, @NonNull ShadowButton buyButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.showMoreView = showMoreView;
        this.priceTv = priceTv;
        this.vipPriceTip = vipPriceTip;
        this.saleInfo = saleInfo;
        this.buyButton = buyButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached and then added to parent by hand, so parent must be
     * non-null when attachToParent is true. When parent is given, it still supplies the layout
     * parameters.
     */
    @NonNull
    public static SalesContentSpuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sales_content_spu_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in a fixed order. id is rewritten before each lookup, so when one comes
     * back null the break leaves the block holding the id of the first missing view.
     */
    @NonNull
    public static SalesContentSpuFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.show_more_view;
            TextView showMoreView = ViewBindings.findChildViewById(rootView, id);
            if (showMoreView == null) {
                break missingId;
            }
            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }
            id = R.id.vip_price_tip;
            TextView vipPriceTip = ViewBindings.findChildViewById(rootView, id);
            if (vipPriceTip == null) {
                break missingId;
            }
            id = R.id.sale_info;
            TextView saleInfo = ViewBindings.findChildViewById(rootView, id);
            if (saleInfo == null) {
                break missingId;
            }
            id = R.id.buy_button;
            ShadowButton buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }
            // The root itself must be a FrameLayout, or this cast throws ClassCastException.
            return new SalesContentSpuFragmentBinding((FrameLayout) rootView, recyclerView, showMoreView, priceTv,
                    vipPriceTip, saleInfo, buyButton);
        }
        // Reached only through a break. The id's full resource name goes into the message, so a
        // layout without show_more_view fails naming that view and not a later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
