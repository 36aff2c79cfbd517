/*
 * Binds the cook_pay_goods_set_select_dialog layout, a ConstraintLayout root holding a
 * ShadowConstraintLayout card, an icon, a RecyclerView list, a title and a title line image.
 * inflate produces the root view and hands it to bind, which resolves the five children by id in
 * order and fails fast on the first absent one.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.pay.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPayGoodsSetSelectDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowConstraintLayout card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView titleLine;

    public CookPayGoodsSetSelectDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowConstraintLayout card, @NonNull ImageView icon,
            @NonNull RecyclerView list, @NonNull TextView title, @NonNull ImageView titleLine) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.list = list;
        this.title = title;
        this.titleLine = titleLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayGoodsSetSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root receives no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayGoodsSetSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own top view. attachToParent only
        // triggers the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_pay_goods_set_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayGoodsSetSelectDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any null lookup breaks out past the return to the code that turns id
        // into a resource name. The last assigned id is the missing one; for example, if list is
        // absent, card and icon succeed and the message names the resource for R.id.list.
        missingId: {
            id = R.id.card;
            ShadowConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_line;
            ImageView titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) {
                break missingId;
            }

            // Because the cast comes last, a root that is not a ConstraintLayout fails with
            // ClassCastException only once all five children are present.
            return new CookPayGoodsSetSelectDialogBinding((ConstraintLayout) rootView, card, icon,
                    list, title, titleLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
