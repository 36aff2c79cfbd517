/*
 * Binds the cook_live_not_start_tip layout, whose root is a single TextView; bind casts that root
 * and stores it in both fields, so rootView and label are the same object.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.vallenix.android.cook.lesson.live.R;
import androidx.annotation.Nullable;


import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class CookLiveNotStartTipBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView label;

    public CookLiveNotStartTipBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.label = textView2;
    }

    @NonNull
    public static CookLiveNotStartTipBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView; a root
        // that is not a TextView fails at the cast on the next line.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new CookLiveNotStartTipBinding(textView, textView);
    }

    @NonNull
    public static CookLiveNotStartTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveNotStartTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated detached so that the TextView itself, not viewGroup, reaches bind;
        // viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.cook_live_not_start_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

}
