/*
 * Holds the cook_task_item layout, whose root is a single TextView: inflate builds it from the
 * layout resource, and bind casts it and stores it in rootView, which getRoot returns.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;

public final class CookTaskItemBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public CookTaskItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CookTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookTaskItemBinding bind(@NonNull View rootView) {
        // The annotation is not checked at runtime, and casting null succeeds, so without this
        // test a binding holding a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CookTaskItemBinding((TextView) rootView);
    }
}
