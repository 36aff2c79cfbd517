/*
 * Gives typed access to the four id'd child views of the cook_home_step_material_substep layout,
 * whose root is a LinearLayout. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up detail_icon, step_icon, step_progress and step_title in that order and
 * constructs the binding only when all four are found. Otherwise it throws a NullPointerException
 * naming the first id it could not find. An instance only holds the references captured at bind
 * time and never looks them up again.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.base.ui.CookTagView;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookHomeStepMaterialSubstepBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final ImageView stepIcon;

    @NonNull
    public final CookTagView stepProgress;

    @NonNull
    public final TextView stepTitle;

    /**
     * Stores the views as given, without checking them; bind is the path that guarantees each one
     * was found.
     */
    public CookHomeStepMaterialSubstepBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView detailIcon, @NonNull ImageView stepIcon,
            @NonNull CookTagView stepProgress, @NonNull TextView stepTitle) {
        this.rootView = rootView;
        this.detailIcon = detailIcon;
        this.stepIcon = stepIcon;
        this.stepProgress = stepProgress;
        this.stepTitle = stepTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeStepMaterialSubstepBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeStepMaterialSubstepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is done
        // separately below, because inflate with attachToRoot true would return the parent instead
        // of the layout root, and bind would then search the wrong view. When attachToParent is
        // true the parent is dereferenced, so it must be non-null.
        View root = inflater.inflate(R.layout.cook_home_step_material_substep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeStepMaterialSubstepBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last assigned value is still readable
        // after a break, where it builds the error message.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = R.id.detail_icon;
            ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.step_icon;
            ImageView stepIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stepIcon == null) {
                break missingId;
            }

            id = R.id.step_progress;
            CookTagView stepProgress = (CookTagView) ViewBindings.findChildViewById(rootView, id);
            if (stepProgress == null) {
                break missingId;
            }

            id = R.id.step_title;
            TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stepTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; a root of another type fails with
            // ClassCastException, not the NullPointerException below.
            return new CookHomeStepMaterialSubstepBinding((LinearLayout) rootView, detailIcon,
                    stepIcon, stepProgress, stepTitle);
        }
        // Example: if step_progress is absent, the first two lookups succeed and id still holds
        // R.id.step_progress at the break. The message then ends with its full resource name, of
        // the form package:id/step_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
