/*
 * Collects the views of the cook_device_fragment layout under a ConstraintLayout root: a tip text,
 * its icon and its ShadowConstraintLayout container, plus a RecyclerView with ID device_list.
 * Inflation goes through the three-argument inflate, which hands the new root to bind. bind finds
 * every child by ID and returns a holder only when all four are present; otherwise it throws,
 * naming the first one absent. Callers then reach views through the final fields, which do not
 * change after construction.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cookDeviceTip;

    @NonNull
    public final ShadowConstraintLayout cookDeviceTipContainer;

    @NonNull
    public final ImageView cookDeviceTipIcon;

    @NonNull
    public final RecyclerView deviceList;

    public CookDeviceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cookDeviceTip,
                                      @NonNull ShadowConstraintLayout cookDeviceTipContainer,
                                      @NonNull ImageView cookDeviceTipIcon,
                                      @NonNull RecyclerView deviceList) {
        this.rootView = rootView;
        this.cookDeviceTip = cookDeviceTip;
        this.cookDeviceTipContainer = cookDeviceTipContainer;
        this.cookDeviceTipIcon = cookDeviceTipIcon;
        this.deviceList = deviceList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than the
        // parent. Attaching, when asked, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.cook_device_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before the lookup, so when a lookup returns null the break
        // leaves id pointing at that view. For instance, a layout lacking only device_list gets
        // past the first three checks and reports device_list.
        missingId: {
            id = R.id.cook_device_tip;
            TextView cookDeviceTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cookDeviceTip == null) {
                break missingId;
            }

            id = R.id.cook_device_tip_container;
            ShadowConstraintLayout cookDeviceTipContainer =
                    (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cookDeviceTipContainer == null) {
                break missingId;
            }

            id = R.id.cook_device_tip_icon;
            ImageView cookDeviceTipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cookDeviceTipIcon == null) {
                break missingId;
            }

            id = R.id.device_list;
            RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            return new CookDeviceFragmentBinding((ConstraintLayout) rootView, cookDeviceTip,
                    cookDeviceTipContainer, cookDeviceTipIcon, deviceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
