/*
 * Collects the views of the cook_replay_activity layout into one object: the clock area, the left
 * and right panes, the step list, the detail and tree containers, the tip banner and the title
 * bar. Inflation goes through bind, which searches for nineteen child IDs in the order the fields
 * are declared. If every ID is found and the root is a ConstraintLayout, bind returns the object
 * built by the constructor. Otherwise it stops at the first gap and throws with that ID's resource
 * name, so no partly filled binding is ever produced.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookReplayActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Every field from here to titleBarBack is filled from a child found by ID under the root.
     * None of them is the root itself, unlike rootView.
     */
    @NonNull
    public final ShadowFrameLayout clockContainer;

    /**
     * An SVGAImageView from the svgaplayer library; the step tree switch below has the same type.
     */
    @NonNull
    public final SVGAImageView clockEndAnim;

    @NonNull
    public final ShadowFrameLayout clockEndAnimContainer;

    @NonNull
    public final RecyclerView clockRecycler;

    @NonNull
    public final ConstraintLayout left;

    @NonNull
    public final ConstraintLayout right;

    @NonNull
    public final ShadowFrameLayout rightBottomCard;

    @NonNull
    public final CardView rightVideoCard;

    @NonNull
    public final ConstraintLayout stepDetailTip;

    @NonNull
    public final ConstraintLayout stepDetailVideoContainer;

    @NonNull
    public final ConstraintLayout stepListContainer;

    @NonNull
    public final ConstraintLayout stepTreeContainer;

    /**
     * Declared as a plain View, so bind accepts any view type under step_tree_mask without a cast.
     */
    @NonNull
    public final View stepTreeMask;

    @NonNull
    public final SVGAImageView stepTreeSwitch;

    @NonNull
    public final ShadowConstraintLayout tipContainer;

    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final TextView tipMessage;

    /**
     * A ConstraintLayout found by the title_bar ID, not a title bar widget class.
     */
    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ImageView titleBarBack;

    /**
     * Stores all twenty references as given, with no checks. Callers other than bind must supply
     * the same views the layout holds under these IDs.
     */
    public CookReplayActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowFrameLayout clockContainer, @NonNull SVGAImageView clockEndAnim,
            @NonNull ShadowFrameLayout clockEndAnimContainer, @NonNull RecyclerView clockRecycler,
            @NonNull ConstraintLayout left, @NonNull ConstraintLayout right,
            @NonNull ShadowFrameLayout rightBottomCard, @NonNull CardView rightVideoCard,
            @NonNull ConstraintLayout stepDetailTip,
            @NonNull ConstraintLayout stepDetailVideoContainer,
            @NonNull ConstraintLayout stepListContainer,
            @NonNull ConstraintLayout stepTreeContainer, @NonNull View stepTreeMask,
            @NonNull SVGAImageView stepTreeSwitch, @NonNull ShadowConstraintLayout tipContainer,
            @NonNull ImageView tipIcon, @NonNull TextView tipMessage,
            @NonNull ConstraintLayout titleBar, @NonNull ImageView titleBarBack) {
        this.rootView = rootView;
        this.clockContainer = clockContainer;
        this.clockEndAnim = clockEndAnim;
        this.clockEndAnimContainer = clockEndAnimContainer;
        this.clockRecycler = clockRecycler;
        this.left = left;
        this.right = right;
        this.rightBottomCard = rightBottomCard;
        this.rightVideoCard = rightVideoCard;
        this.stepDetailTip = stepDetailTip;
        this.stepDetailVideoContainer = stepDetailVideoContainer;
        this.stepListContainer = stepListContainer;
        this.stepTreeContainer = stepTreeContainer;
        this.stepTreeMask = stepTreeMask;
        this.stepTreeSwitch = stepTreeSwitch;
        this.tipContainer = tipContainer;
        this.tipIcon = tipIcon;
        this.tipMessage = tipMessage;
        this.titleBar = titleBar;
        this.titleBarBack = titleBarBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookReplayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent, so the root's layout_* attributes are dropped, and the
        // result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookReplayActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only resolves layout params. If attachToParent is true, addView below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.cook_replay_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookReplayActivityBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched for. When a lookup breaks out of the labeled
        // block, this is the ID the error message reports.
        int id;
        // Lookups run one after another and stop at the first miss. If tip_icon and title_bar are
        // both absent, the message names tip_icon, and title_bar is never searched for.
        missingId: {
            id = R.id.clock_container;
            // A view found under an expected ID but of another type makes its cast throw
            // ClassCastException before any later lookup runs.
            ShadowFrameLayout clockContainer = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (clockContainer == null) {
                break missingId;
            }
            id = R.id.clock_end_anim;
            SVGAImageView clockEndAnim = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (clockEndAnim == null) {
                break missingId;
            }
            id = R.id.clock_end_anim_container;
            ShadowFrameLayout clockEndAnimContainer = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (clockEndAnimContainer == null) {
                break missingId;
            }
            id = R.id.clock_recycler;
            RecyclerView clockRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (clockRecycler == null) {
                break missingId;
            }
            id = R.id.left;
            ConstraintLayout left = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }
            id = R.id.right;
            ConstraintLayout right = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }
            id = R.id.right_bottom_card;
            ShadowFrameLayout rightBottomCard = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightBottomCard == null) {
                break missingId;
            }
            id = R.id.right_video_card;
            CardView rightVideoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (rightVideoCard == null) {
                break missingId;
            }
            id = R.id.step_detail_tip;
            ConstraintLayout stepDetailTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (stepDetailTip == null) {
                break missingId;
            }
            id = R.id.step_detail_video_container;
            ConstraintLayout stepDetailVideoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (stepDetailVideoContainer == null) {
                break missingId;
            }
            id = R.id.step_list_container;
            ConstraintLayout stepListContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (stepListContainer == null) {
                break missingId;
            }
            id = R.id.step_tree_container;
            ConstraintLayout stepTreeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (stepTreeContainer == null) {
                break missingId;
            }
            id = R.id.step_tree_mask;
            // No cast is needed, because the field type is View itself.
            View stepTreeMask = ViewBindings.findChildViewById(rootView, id);
            if (stepTreeMask == null) {
                break missingId;
            }
            id = R.id.step_tree_switch;
            SVGAImageView stepTreeSwitch = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (stepTreeSwitch == null) {
                break missingId;
            }
            id = R.id.tip_container;
            ShadowConstraintLayout tipContainer = (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tipContainer == null) {
                break missingId;
            }
            id = R.id.tip_icon;
            ImageView tipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tipIcon == null) {
                break missingId;
            }
            id = R.id.tip_message;
            TextView tipMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipMessage == null) {
                break missingId;
            }
            id = R.id.title_bar;
            ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.title_bar_back;
            ImageView titleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarBack == null) {
                break missingId;
            }

            // The root is cast only after all nineteen children are found, so a
            // non-ConstraintLayout root surfaces here as ClassCastException.
            return new CookReplayActivityBinding((ConstraintLayout) rootView, clockContainer, clockEndAnim, clockEndAnimContainer, clockRecycler, left, right, rightBottomCard, rightVideoCard, stepDetailTip, stepDetailVideoContainer, stepListContainer, stepTreeContainer, stepTreeMask, stepTreeSwitch, tipContainer, tipIcon, tipMessage, titleBar, titleBarBack);
        }
        // Reached only through a break. The ID becomes a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
