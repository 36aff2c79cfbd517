/*
 * Holds typed references to the views of the cook_device_alternative_item layout: a label icon, a
 * name text and a selection icon inside a ShadowLinearLayout root. Either inflate overload reads
 * the layout and hands its root to bind. bind looks up each child by ID and builds the holder, so
 * callers use these fields instead of repeated findViewById calls.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceAlternativeItemBinding implements ViewBinding {
    @NonNull
    public final ShadowLinearLayout rootView;

    @NonNull
    public final ImageView labelIc;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView selectIc;

    public CookDeviceAlternativeItemBinding(@NonNull ShadowLinearLayout rootView,
                                             @NonNull ImageView labelIc, @NonNull TextView name,
                                             @NonNull ImageView selectIc) {
        this.rootView = rootView;
        this.labelIc = labelIc;
        this.name = name;
        this.selectIc = selectIc;
    }

    @Override
    @NonNull
    public ShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookDeviceAlternativeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceAlternativeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout parameters without
        // attaching the view. Attaching is done separately below, so attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.cook_device_alternative_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceAlternativeItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block checks IDs in order and breaks out on the first one not found, leaving
        // id set to it. For example, if label_ic is found but name is not, id holds R.id.name when
        // control reaches the throw.
        missingId: {
            id = R.id.label_ic;
            ImageView labelIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (labelIc == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.select_ic;
            ImageView selectIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectIc == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a ShadowLinearLayout; any other
            // type fails here with a ClassCastException.
            return new CookDeviceAlternativeItemBinding((ShadowLinearLayout) rootView, labelIc,
                    name, selectIc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
