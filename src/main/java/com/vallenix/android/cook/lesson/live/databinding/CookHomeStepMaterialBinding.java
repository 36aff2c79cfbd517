/*
 * Gives typed access to the eleven child views of the cook_home_step_material layout, whose root
 * is a ShadowConstraintLayout. inflate builds the layout and hands the root to bind. bind resolves
 * each child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. All fields are final and set once, so a binding from bind holds no null view.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeStepMaterialBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to this type.
     */
    @NonNull
    public final ShadowConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final ShadowView deviceBg;

    @NonNull
    public final TextView deviceState;

    @NonNull
    public final ImageView deviceStepArrow;

    /**
     * bind attaches no adapter to this list, so it shows no items until the caller sets one.
     */
    @NonNull
    public final RecyclerView deviceStepList;

    @NonNull
    public final View divideLine;

    /**
     * A ConstraintLayout Group: its visibility applies to all the views it references.
     */
    @NonNull
    public final Group hintGroup;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView stepNum;

    @NonNull
    public final TextView stepTime;

    @NonNull
    public final ImageView titleImg;

    /**
     * Keeps the views as given, without null checks; bind is the path that ensures each exists.
     */
    public CookHomeStepMaterialBinding(@NonNull ShadowConstraintLayout rootView, @NonNull View bg,
            @NonNull ShadowView deviceBg, @NonNull TextView deviceState,
            @NonNull ImageView deviceStepArrow, @NonNull RecyclerView deviceStepList,
            @NonNull View divideLine, @NonNull Group hintGroup, @NonNull ImageView iconImg,
            @NonNull ImageView stepNum, @NonNull TextView stepTime, @NonNull ImageView titleImg) {
        this.rootView = rootView;
        this.bg = bg;
        this.deviceBg = deviceBg;
        this.deviceState = deviceState;
        this.deviceStepArrow = deviceStepArrow;
        this.deviceStepList = deviceStepList;
        this.divideLine = divideLine;
        this.hintGroup = hintGroup;
        this.iconImg = iconImg;
        this.stepNum = stepNum;
        this.stepTime = stepTime;
        this.titleImg = titleImg;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeStepMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeStepMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here, because attachToRoot is false; any attaching
        // happens below.
        View root = inflater.inflate(R.layout.cook_home_step_material, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeStepMaterialBinding bind(@NonNull View rootView) {
        // After a break, this still names the lookup that failed.
        int id;
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            // Because bg comes first and also exists in cook_home_step_exercise, a root from that
            // layout passes the first lookup and fails here, so the message names device_bg.
            id = R.id.device_bg;
            // Searches only descendants of rootView; returns null if rootView is not a ViewGroup.
            ShadowView deviceBg = ViewBindings.findChildViewById(rootView, id);
            if (deviceBg == null) {
                break missingId;
            }

            id = R.id.device_state;
            TextView deviceState = ViewBindings.findChildViewById(rootView, id);
            if (deviceState == null) {
                break missingId;
            }

            id = R.id.device_step_arrow;
            ImageView deviceStepArrow = ViewBindings.findChildViewById(rootView, id);
            if (deviceStepArrow == null) {
                break missingId;
            }

            id = R.id.device_step_list;
            RecyclerView deviceStepList = ViewBindings.findChildViewById(rootView, id);
            if (deviceStepList == null) {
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

            id = R.id.icon_img;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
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

            id = R.id.title_img;
            ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
            if (titleImg == null) {
                break missingId;
            }

            // Runs only after all eleven views were found. The cast alone cannot tell this layout
            // from another that also has a ShadowConstraintLayout root.
            return new CookHomeStepMaterialBinding((ShadowConstraintLayout) rootView, bg,
                    deviceBg, deviceState, deviceStepArrow, deviceStepList, divideLine, hintGroup,
                    iconImg, stepNum, stepTime, titleImg);
        }
        // Maps the failing ID to its resource name. For example, a missing title_img leaves id at
        // R.id.title_img, and the exception reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
