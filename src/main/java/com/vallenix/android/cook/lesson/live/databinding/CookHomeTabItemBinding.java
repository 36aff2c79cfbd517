/*
 * Binds the cook_home_tab_item layout, whose root is itself a ShadowButton with no id'd children
 * to look up, so the binding holds only that root.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;

public final class CookHomeTabItemBinding implements ViewBinding {
    @NonNull
    public final ShadowButton rootView;

    public CookHomeTabItemBinding(@NonNull ShadowButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShadowButton getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below does the attaching, so bind
        // receives the button itself rather than the parent.
        View root = inflater.inflate(R.layout.cook_home_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeTabItemBinding bind(@NonNull View rootView) {
        // There are no child lookups, so the only check is on the argument itself. A null root
        // throws with the message rootView, while a non-null root of another type fails at the
        // cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CookHomeTabItemBinding((ShadowButton) rootView);
    }
}
