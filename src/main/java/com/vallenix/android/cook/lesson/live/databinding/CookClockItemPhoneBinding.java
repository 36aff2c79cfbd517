/*
 * Binds the cook_clock_item_phone layout, which has six required children under a
 * ShadowConstraintLayout root. inflate creates the tree and hands its root to bind, which either
 * returns an instance with all six fields set or throws, naming the first id it did not find. Its
 * field names are a subset of those in CookClockItemBinding, but it binds a different layout, and
 * the two types are unrelated, so one cannot stand in for the other.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookClockItemPhoneBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootLayout;
    @NonNull
    public final ImageView clockAppend;
    /**
     * A Barrier supplies a position for constraints and has no content of its own.
     */
    @NonNull
    public final Barrier clockRightArea;
    @NonNull
    public final ShadowButton clockStart;
    /**
     * A Group whose visibility is applied to every view it references.
     */
    @NonNull
    public final Group clockStartGroup;
    @NonNull
    public final TextView clockStepName;
    @NonNull
    public final TextView clockTime;

    /**
     * Stores the root and the six children unchecked; only bind verifies that each one was found.
     */
    public CookClockItemPhoneBinding(@NonNull ShadowConstraintLayout rootLayout,
            @NonNull ImageView clockAppend, @NonNull Barrier clockRightArea,
            @NonNull ShadowButton clockStart, @NonNull Group clockStartGroup,
            @NonNull TextView clockStepName, @NonNull TextView clockTime) {
        this.rootLayout = rootLayout;
        this.clockAppend = clockAppend;
        this.clockRightArea = clockRightArea;
        this.clockStart = clockStart;
        this.clockStartGroup = clockStartGroup;
        this.clockStepName = clockStepName;
        this.clockTime = clockTime;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        // Typed as ShadowConstraintLayout so callers need no cast.
        return rootLayout;
    }

    @NonNull
    public static CookClockItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookClockItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view equal to the inflated
        // root, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.cook_clock_item_phone, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookClockItemPhoneBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception.
        int id;
        // If clock_start is missing, id is R.id.clock_start at the break, and clock_start_group,
        // clock_step_name and clock_time are never searched.
        missingId: {
            id = R.id.clock_append;
            ImageView clockAppend = ViewBindings.findChildViewById(rootView, id);
            if (clockAppend == null) {
                break missingId;
            }

            id = R.id.clock_right_area;
            Barrier clockRightArea = ViewBindings.findChildViewById(rootView, id);
            if (clockRightArea == null) {
                break missingId;
            }

            id = R.id.clock_start;
            ShadowButton clockStart = ViewBindings.findChildViewById(rootView, id);
            if (clockStart == null) {
                break missingId;
            }

            id = R.id.clock_start_group;
            Group clockStartGroup = ViewBindings.findChildViewById(rootView, id);
            if (clockStartGroup == null) {
                break missingId;
            }

            id = R.id.clock_step_name;
            TextView clockStepName = ViewBindings.findChildViewById(rootView, id);
            if (clockStepName == null) {
                break missingId;
            }

            id = R.id.clock_time;
            TextView clockTime = ViewBindings.findChildViewById(rootView, id);
            if (clockTime == null) {
                break missingId;
            }

            // rootView must be a ShadowConstraintLayout, or this cast throws ClassCastException.
            return new CookClockItemPhoneBinding((ShadowConstraintLayout) rootView, clockAppend,
                    clockRightArea, clockStart, clockStartGroup, clockStepName, clockTime);
        }
        // Builds the message from the resource name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
