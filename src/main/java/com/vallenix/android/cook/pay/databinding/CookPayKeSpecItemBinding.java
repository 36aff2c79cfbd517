/*
 * Wraps the cook_pay_ke_spec_item layout, whose root is a single TextView, so binding is just a
 * null check and a cast with no child lookups.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.pay.R;

import androidx.viewbinding.ViewBinding;

public final class CookPayKeSpecItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public CookPayKeSpecItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CookPayKeSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayKeSpecItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned root is the TextView itself; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.cook_pay_ke_spec_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayKeSpecItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, rather than later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        return new CookPayKeSpecItemBinding((TextView) rootView);
    }
}
