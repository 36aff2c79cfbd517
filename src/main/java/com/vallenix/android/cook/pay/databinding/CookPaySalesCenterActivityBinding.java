/*
 * Binds the cook_pay_sales_center_activity layout: a FrameLayout root with a TitleBar and a
 * content view wrapped in its own SalesContentSpuFragmentBinding. bind first finds the content
 * view and binds it through that nested binding, then finds the title bar, throwing a
 * NullPointerException for the first id missing at this level.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.business.pay.databinding.SalesContentSpuFragmentBinding;
import com.vallenix.android.cook.pay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPaySalesCenterActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding rather than a view, built by passing the view with the content id to
     * SalesContentSpuFragmentBinding.bind.
     */
    @NonNull
    public final SalesContentSpuFragmentBinding content;

    @NonNull
    public final TitleBar titleBar;

    public CookPaySalesCenterActivityBinding(@NonNull FrameLayout rootView,
            @NonNull SalesContentSpuFragmentBinding content, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.content = content;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPaySalesCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPaySalesCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_pay_sales_center_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPaySalesCenterActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            // Looked up as a plain View; its own contents are resolved by the nested bind on the
            // next line.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates from here, before title_bar is
            // looked up.
            SalesContentSpuFragmentBinding binding__content = SalesContentSpuFragmentBinding.bind(content);

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new CookPaySalesCenterActivityBinding((FrameLayout) rootView, binding__content,
                    titleBar);
        }
        // id holds the last id assigned before the break, either R.id.content or R.id.title_bar,
        // and getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
