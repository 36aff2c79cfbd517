/*
 * Binds the cook_home_no_goods layout, whose root is a single TextView, to a holder with no child
 * lookups. inflate builds the view and bind wraps it, so rootView and text are the same TextView.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBinding;

public final class CookHomeNoGoodsBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text;

    public CookHomeNoGoodsBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeNoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout attributes that need a parent are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeNoGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_home_no_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeNoGoodsBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException carrying the text rootView when given null, before any
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        TextView textView = (TextView) rootView;
        return new CookHomeNoGoodsBinding((TextView) rootView, textView);
    }
}
