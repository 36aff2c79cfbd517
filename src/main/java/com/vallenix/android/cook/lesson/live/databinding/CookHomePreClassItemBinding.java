/*
 * Gives typed access to the eleven child views of the cook_home_pre_class_item layout, whose root
 * is a ConstraintLayout. inflate builds that layout and passes the root to bind. bind finds each
 * child by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. Fields are final and set once, so a binding built by bind holds no null view.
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
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.CircleProgressBar;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomePreClassItemBinding implements ViewBinding {
    /**
     * Returned by getRoot, typed as ConstraintLayout by the cast in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowLinearLayout actionBg;

    @NonNull
    public final TextView actionBtn;

    @NonNull
    public final TextView actionHint;

    @NonNull
    public final View divideLine;

    /**
     * A ConstraintLayout Group: changing its visibility changes all the views it references
     * together.
     */
    @NonNull
    public final Group hintGroup;

    @NonNull
    public final TextView stepDesc;

    @NonNull
    public final ImageView stepImage;

    @NonNull
    public final TextView stepName;

    @NonNull
    public final ImageView stepNum;

    @NonNull
    public final TextView stepTime;

    @NonNull
    public final CircleProgressBar weightProgressCircle;

    /**
     * Assigns the views without checking them; bind is what guarantees that each one exists.
     */
    public CookHomePreClassItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLinearLayout actionBg, @NonNull TextView actionBtn,
            @NonNull TextView actionHint, @NonNull View divideLine, @NonNull Group hintGroup,
            @NonNull TextView stepDesc, @NonNull ImageView stepImage, @NonNull TextView stepName,
            @NonNull ImageView stepNum, @NonNull TextView stepTime,
            @NonNull CircleProgressBar weightProgressCircle) {
        this.rootView = rootView;
        this.actionBg = actionBg;
        this.actionBtn = actionBtn;
        this.actionHint = actionHint;
        this.divideLine = divideLine;
        this.hintGroup = hintGroup;
        this.stepDesc = stepDesc;
        this.stepImage = stepImage;
        this.stepName = stepName;
        this.stepNum = stepNum;
        this.stepTime = stepTime;
        this.weightProgressCircle = weightProgressCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomePreClassItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomePreClassItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's LayoutParams, since attachToRoot is false;
        // attachment happens in the next step.
        View root = inflater.inflate(R.layout.cook_home_pre_class_item, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomePreClassItemBinding bind(@NonNull View rootView) {
        // Keeps the last ID tried, so after a break it identifies the view that was missing.
        int id;
        missingId: {
            id = R.id.action_bg;
            // Searches the descendants of rootView, not rootView itself. A null result, for
            // example when the layout lacks this ID, sends control to the throw after the block.
            ShadowLinearLayout actionBg = ViewBindings.findChildViewById(rootView, id);
            if (actionBg == null) {
                break missingId;
            }

            id = R.id.action_btn;
            TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.action_hint;
            TextView actionHint = ViewBindings.findChildViewById(rootView, id);
            if (actionHint == null) {
                break missingId;
            }

            id = R.id.divide_line;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.hint_group;
            Group hintGroup = ViewBindings.findChildViewById(rootView, id);
            if (hintGroup == null) {
                break missingId;
            }

            id = R.id.step_desc;
            TextView stepDesc = ViewBindings.findChildViewById(rootView, id);
            if (stepDesc == null) {
                break missingId;
            }

            id = R.id.step_image;
            ImageView stepImage = ViewBindings.findChildViewById(rootView, id);
            if (stepImage == null) {
                break missingId;
            }

            id = R.id.step_name;
            TextView stepName = ViewBindings.findChildViewById(rootView, id);
            if (stepName == null) {
                break missingId;
            }

            id = R.id.step_num;
            ImageView stepNum = ViewBindings.findChildViewById(rootView, id);
            if (stepNum == null) {
                break missingId;
            }

            id = R.id.step_time;
            TextView stepTime = ViewBindings.findChildViewById(rootView, id);
            if (stepTime == null) {
                break missingId;
            }

            id = R.id.weight_progress_circle;
            CircleProgressBar weightProgressCircle = ViewBindings.findChildViewById(rootView, id);
            if (weightProgressCircle == null) {
                break missingId;
            }

            // Runs only after all eleven views were found. The cast fails if the root is not a
            // ConstraintLayout.
            return new CookHomePreClassItemBinding((ConstraintLayout) rootView, actionBg,
                    actionBtn, actionHint, divideLine, hintGroup, stepDesc, stepImage, stepName,
                    stepNum, stepTime, weightProgressCircle);
        }
        // Converts the failing ID to its resource name. For example, if step_image is absent, id
        // stops at R.id.step_image, and its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
