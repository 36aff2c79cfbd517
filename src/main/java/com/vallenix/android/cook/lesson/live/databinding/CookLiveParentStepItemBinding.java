/*
 * Binds the cook_live_parent_step_item layout: a ShadowConstraintLayout root holding two
 * ShadowButtons for the step index and selected index, a TextView for the step name, and a
 * ShadowView indicator. Both inflate methods delegate to bind, which resolves the four children in
 * a fixed order and throws as soon as one is missing.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveParentStepItemBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    @NonNull
    public final ShadowButton parentStepIndex;

    @NonNull
    public final TextView parentStepName;

    @NonNull
    public final ShadowButton parentStepSelectedIndex;

    @NonNull
    public final ShadowView parentStepSelectedIndicator;

    /**
     * Views are assigned by position: the second argument becomes parentStepIndex, the third
     * parentStepName, the fourth parentStepSelectedIndex and the fifth
     * parentStepSelectedIndicator, regardless of the parameter names.
     */
    public CookLiveParentStepItemBinding(@NonNull ShadowConstraintLayout shadowConstraintLayout, @NonNull ShadowButton viewFinder, @NonNull TextView shadowButton, @NonNull ShadowButton textView, @NonNull ShadowView shadowButton2) {
        this.rootView = shadowConstraintLayout;
        this.parentStepIndex = viewFinder;
        this.parentStepName = shadowButton;
        this.parentStepSelectedIndex = textView;
        this.parentStepSelectedIndicator = shadowButton2;
    }

    @NonNull
    public static CookLiveParentStepItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress; if parent_step_name is absent, control leaves the
        // nested checks with id equal to R.id.parent_step_name, and the message names that view.
        int id = R.id.parent_step_index;
        ShadowButton shadowButton = (ShadowButton) ViewBindings.findChildViewById(view, id);
        if (shadowButton != null) {
            id = R.id.parent_step_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.parent_step_selected_index;
                ShadowButton shadowButton2 = (ShadowButton) ViewBindings.findChildViewById(view, id);
                if (shadowButton2 != null) {
                    id = R.id.parent_step_selected_indicator;
                    ShadowView view2 = (ShadowView) ViewBindings.findChildViewById(view, id);
                    if (view2 != null) {
                        // The root is cast to ShadowConstraintLayout only here, after all four
                        // children exist; a root of any other class raises ClassCastException.
                        return new CookLiveParentStepItemBinding((ShadowConstraintLayout) view, shadowButton, textView, shadowButton2, view2);
                    }
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookLiveParentStepItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveParentStepItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Detached inflation lets bind receive the item root itself; when z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.cook_live_parent_step_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return this.rootView;
    }

}
