/*
 * Binds the three children of the cook_tixike_func_bar_item layout, an icon, a ShadowButton and a
 * title TextView under a ConstraintLayout root. bind resolves each child by id, and both inflate
 * overloads inflate the layout and pass its root to bind.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeFuncBarItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView funcBarIcon;

    /**
     * bind casts the view with this id to ShadowButton, so the layout must declare that class or a
     * subclass; any other class throws ClassCastException.
     */
    @NonNull
    public final ShadowButton funcBarRedDot;

    @NonNull
    public final TextView funcBarTitle;

    public CookTixikeFuncBarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView funcBarIcon, @NonNull ShadowButton funcBarRedDot,
            @NonNull TextView funcBarTitle) {
        this.rootView = rootView;
        this.funcBarIcon = funcBarIcon;
        this.funcBarRedDot = funcBarRedDot;
        this.funcBarTitle = funcBarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves func_bar_icon, func_bar_red_dot and func_bar_title in that order. Each lookup runs
     * only after the previous one succeeds, and the ConstraintLayout cast of rootView comes last.
     */
    @NonNull
    public static CookTixikeFuncBarItemBinding bind(@NonNull View rootView) {
        int id = R.id.func_bar_icon;
        ImageView funcBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (funcBarIcon != null) {
            id = R.id.func_bar_red_dot;
            ShadowButton funcBarRedDot = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (funcBarRedDot != null) {
                id = R.id.func_bar_title;
                TextView funcBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (funcBarTitle != null) {
                    return new CookTixikeFuncBarItemBinding((ConstraintLayout) rootView, funcBarIcon, funcBarRedDot, funcBarTitle);
                }
            }
        }
        // id is the first missing one. If func_bar_icon is absent, the message names it, and
        // neither of the later ids is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookTixikeFuncBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookTixikeFuncBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets bind receive the item's own root. When parent is given,
        // it still supplies the root's layout params.
        View root = inflater.inflate(R.layout.cook_tixike_func_bar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
