/*
 * Binds the cook_replay_activity_phone layout: clock views, a step title, step tree and step
 * detail areas, a tip banner, a back button and a toggle button with its arrow and group. bind
 * searches for each child ID in field order and stops at the first missing one with a
 * NullPointerException naming it. Two children are not kept as plain views: step_detail and
 * step_tree_container are each passed to another binding's bind, and the resulting objects are
 * stored, so their inner views are reached through those nested bindings.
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
import androidx.constraintlayout.widget.Guideline;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookReplayActivityPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View clockContentCover;

    @NonNull
    public final SVGAImageView clockEndAnim;

    @NonNull
    public final ShadowFrameLayout clockEndAnimContainer;

    /**
     * Typed as FbFlowLayout even though its ID is clock_recycler, so the cast in bind expects that
     * type under that ID.
     */
    @NonNull
    public final FbFlowLayout clockRecycler;

    /**
     * A ConstraintLayout Guideline, found by ID like any other child.
     */
    @NonNull
    public final Guideline rightGuideLine;

    /**
     * A nested binding over the view found under step_detail, not the view itself. Its root view
     * is what sits under that ID.
     */
    @NonNull
    public final CookLiveStepDetailPhoneBinding stepDetail;

    @NonNull
    public final TextView stepTitle;

    /**
     * A nested binding over the view found under step_tree_container, created in the same way as
     * stepDetail.
     */
    @NonNull
    public final CookLiveStepTreePhoneBinding stepTreeContainer;

    @NonNull
    public final ImageView stepTreeSwitch;

    @NonNull
    public final ShadowConstraintLayout tipContainer;

    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final TextView tipMessage;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final ImageView toggleArrow;

    @NonNull
    public final ShadowView toggleBtn;

    /**
     * A ConstraintLayout Group helper found by ID. It is stored like the other views and typed as
     * Group.
     */
    @NonNull
    public final Group toggleBtnGroup;

    public CookReplayActivityPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull View clockContentCover, @NonNull SVGAImageView clockEndAnim,
            @NonNull ShadowFrameLayout clockEndAnimContainer, @NonNull FbFlowLayout clockRecycler,
            @NonNull Guideline rightGuideLine, @NonNull CookLiveStepDetailPhoneBinding stepDetail,
            @NonNull TextView stepTitle, @NonNull CookLiveStepTreePhoneBinding stepTreeContainer,
            @NonNull ImageView stepTreeSwitch, @NonNull ShadowConstraintLayout tipContainer,
            @NonNull ImageView tipIcon, @NonNull TextView tipMessage,
            @NonNull ImageView titleBarBack, @NonNull ImageView toggleArrow,
            @NonNull ShadowView toggleBtn, @NonNull Group toggleBtnGroup) {
        this.rootView = rootView;
        this.clockContentCover = clockContentCover;
        this.clockEndAnim = clockEndAnim;
        this.clockEndAnimContainer = clockEndAnimContainer;
        this.clockRecycler = clockRecycler;
        this.rightGuideLine = rightGuideLine;
        this.stepDetail = stepDetail;
        this.stepTitle = stepTitle;
        this.stepTreeContainer = stepTreeContainer;
        this.stepTreeSwitch = stepTreeSwitch;
        this.tipContainer = tipContainer;
        this.tipIcon = tipIcon;
        this.tipMessage = tipMessage;
        this.titleBarBack = titleBarBack;
        this.toggleArrow = toggleArrow;
        this.toggleBtn = toggleBtn;
        this.toggleBtnGroup = toggleBtnGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookReplayActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root's layout_* attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookReplayActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached here. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.cook_replay_activity_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookReplayActivityPhoneBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that a break leaves the failing ID in place for the error
        // message.
        int id;
        missingId: {
            id = R.id.clock_content_cover;
            // Kept as a plain View, so no cast is needed and any view type under
            // clock_content_cover is accepted.
            View clockContentCover = ViewBindings.findChildViewById(rootView, id);
            if (clockContentCover == null) {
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
            FbFlowLayout clockRecycler = (FbFlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (clockRecycler == null) {
                break missingId;
            }
            id = R.id.right_guide_line;
            Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (rightGuideLine == null) {
                break missingId;
            }
            id = R.id.step_detail;
            View stepDetail = ViewBindings.findChildViewById(rootView, id);
            if (stepDetail == null) {
                break missingId;
            }
            // Binds the child's own views right away, before step_title is looked up. If this
            // nested bind throws, the exception leaves this method and none of the later lookups
            // run.
            CookLiveStepDetailPhoneBinding binding_stepDetail = CookLiveStepDetailPhoneBinding.bind(stepDetail);
            id = R.id.step_title;
            TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stepTitle == null) {
                break missingId;
            }
            id = R.id.step_tree_container;
            // Looked up as a plain View and then wrapped by the nested bind below, so the stored
            // field is the binding and not this view.
            View stepTreeContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepTreeContainer == null) {
                break missingId;
            }
            // A failure inside this nested bind stops the outer bind before step_tree_switch and
            // the remaining IDs are searched for.
            CookLiveStepTreePhoneBinding binding_stepTreeContainer = CookLiveStepTreePhoneBinding.bind(stepTreeContainer);
            id = R.id.step_tree_switch;
            ImageView stepTreeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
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
            id = R.id.title_bar_back;
            ImageView titleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarBack == null) {
                break missingId;
            }
            id = R.id.toggle_arrow;
            ImageView toggleArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toggleArrow == null) {
                break missingId;
            }
            id = R.id.toggle_btn;
            ShadowView toggleBtn = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (toggleBtn == null) {
                break missingId;
            }
            id = R.id.toggle_btn_group;
            // The last lookup. If all seventeen children are present, control falls through to the
            // constructor call.
            Group toggleBtnGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (toggleBtnGroup == null) {
                break missingId;
            }

            // The root is cast only now, so a root that is not a ConstraintLayout throws
            // ClassCastException after every child has been found.
            return new CookReplayActivityPhoneBinding((ConstraintLayout) rootView, clockContentCover, clockEndAnim, clockEndAnimContainer, clockRecycler, rightGuideLine, binding_stepDetail, stepTitle, binding_stepTreeContainer, stepTreeSwitch, tipContainer, tipIcon, tipMessage, titleBarBack, toggleArrow, toggleBtn, toggleBtnGroup);
        }
        // Only reached by a break. Converts the failing ID into a name of the form
        // package:id/entry so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
