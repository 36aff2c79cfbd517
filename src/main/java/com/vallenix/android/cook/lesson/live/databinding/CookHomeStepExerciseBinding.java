/*
 * Gives typed access to the eleven child views of the cook_home_step_exercise layout, whose root
 * is a ShadowConstraintLayout. inflate builds the layout and delegates to bind, which looks each
 * child up by ID in a fixed order. bind throws a NullPointerException naming the first ID it
 * cannot find, so a binding it returns has every field filled.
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
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeStepExerciseBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to this type.
     */
    @NonNull
    public final ShadowConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actionWrapper;

    /**
     * Bound only as View, so only View methods are available on it without a further cast.
     */
    @NonNull
    public final View bg;

    /**
     * A ConstraintLayout Group, so its visibility drives all the views it references.
     */
    @NonNull
    public final Group hintGroup;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView liveLabel;

    @NonNull
    public final ShadowButton livePlay;

    @NonNull
    public final ShadowButton liveReport;

    @NonNull
    public final ImageView stepLiveImage;

    @NonNull
    public final ImageView stepNum;

    @NonNull
    public final TextView stepTime;

    @NonNull
    public final ImageView titleImg;

    /**
     * Stores the views unchecked; only bind confirms that each one is present.
     */
    public CookHomeStepExerciseBinding(@NonNull ShadowConstraintLayout rootView,
            @NonNull ConstraintLayout actionWrapper, @NonNull View bg, @NonNull Group hintGroup,
            @NonNull ImageView iconImg, @NonNull ImageView liveLabel,
            @NonNull ShadowButton livePlay, @NonNull ShadowButton liveReport,
            @NonNull ImageView stepLiveImage, @NonNull ImageView stepNum,
            @NonNull TextView stepTime, @NonNull ImageView titleImg) {
        this.rootView = rootView;
        this.actionWrapper = actionWrapper;
        this.bg = bg;
        this.hintGroup = hintGroup;
        this.iconImg = iconImg;
        this.liveLabel = liveLabel;
        this.livePlay = livePlay;
        this.liveReport = liveReport;
        this.stepLiveImage = stepLiveImage;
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
    public static CookHomeStepExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeStepExerciseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets it build the root's LayoutParams without
        // attaching it yet.
        View root = inflater.inflate(R.layout.cook_home_step_exercise, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeStepExerciseBinding bind(@NonNull View rootView) {
        // After a break, this holds the ID whose lookup failed.
        int id;
        missingId: {
            // The first lookup decides the error for a wrong layout. Roots from
            // cook_home_step_material share IDs such as bg and hint_group, but they fail right
            // here, so the message names action_wrapper.
            id = R.id.action_wrapper;
            // Only the root's descendants are searched. The first match in child order wins if an
            // ID repeats.
            ConstraintLayout actionWrapper = ViewBindings.findChildViewById(rootView, id);
            if (actionWrapper == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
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

            id = R.id.live_label;
            ImageView liveLabel = ViewBindings.findChildViewById(rootView, id);
            if (liveLabel == null) {
                break missingId;
            }

            id = R.id.live_play;
            ShadowButton livePlay = ViewBindings.findChildViewById(rootView, id);
            if (livePlay == null) {
                break missingId;
            }

            id = R.id.live_report;
            ShadowButton liveReport = ViewBindings.findChildViewById(rootView, id);
            if (liveReport == null) {
                break missingId;
            }

            id = R.id.step_live_image;
            ImageView stepLiveImage = ViewBindings.findChildViewById(rootView, id);
            if (stepLiveImage == null) {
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

            // Reached only when all eleven lookups succeed. A root from another layout with the
            // same root type passes the cast, so only the ID checks above can reject it.
            return new CookHomeStepExerciseBinding((ShadowConstraintLayout) rootView, actionWrapper,
                    bg, hintGroup, iconImg, liveLabel, livePlay, liveReport, stepLiveImage,
                    stepNum, stepTime, titleImg);
        }
        // Turns the stored ID into its resource name so the message names the missing view, not a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
