/*
 * Maps the cook_live_activity layout, rooted at a ConstraintLayout, onto 31 typed final fields,
 * one per id'd view, plus the root. Among them are SVGA animation views, two YUVVideoView
 * instances, a RecyclerView and a nested CookLiveCoverBinding. The inflate overloads build the
 * view tree and pass its root to bind, which resolves the ids one by one in alphabetical order and
 * constructs the binding only after every lookup succeeds. The first absent id aborts binding with
 * a NullPointerException carrying its resource name, so a returned instance has no null field.
 * References are fixed at bind time; a new view tree needs a new bind call.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookLiveActivityBinding implements ViewBinding {
    /**
     * The same object getRoot returns; bind fills it by casting the view it was given to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowConstraintLayout askTeacherContainer;

    /**
     * Typed as the svgaplayer library's SVGAImageView rather than ImageView, so callers can use
     * its SVGA playback methods without casting; the same holds for the other SVGAImageView
     * fields.
     */
    @NonNull
    public final SVGAImageView askTeacherIcon;

    @NonNull
    public final TextView askTeacherState;

    @NonNull
    public final SVGAImageView askTeacherWaitAnim;

    /**
     * Found by id and stored as a ShadowButton; this class changes none of its state.
     */
    @NonNull
    public final ShadowButton askTeacherWaitTip;

    /**
     * Holds the binding of a nested layout, not a view. bind finds the view with id
     * class_cover_container and wraps it with CookLiveCoverBinding.bind, so the cover's own
     * children are reached through this object.
     */
    @NonNull
    public final CookLiveCoverBinding classCoverContainer;

    @NonNull
    public final FrameLayout classNotStartTip;

    @NonNull
    public final ShadowFrameLayout clockContainer;

    @NonNull
    public final SVGAImageView clockEndAnim;

    @NonNull
    public final ShadowFrameLayout clockEndAnimContainer;

    /**
     * Stored as found: this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView clockRecycler;

    @NonNull
    public final ConstraintLayout left;

    @NonNull
    public final CardView mineVideoCard;

    /**
     * This class only looks up and stores this YUVVideoView, as it does teacherVideoContainer. Any
     * video setup on either happens outside the binding.
     */
    @NonNull
    public final YUVVideoView mineVideoContainer;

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
     * Declared as plain View, so bind looks it up without a cast and any view type with this id is
     * accepted.
     */
    @NonNull
    public final View stepTreeMask;

    @NonNull
    public final SVGAImageView stepTreeSwitch;

    @NonNull
    public final ImageView switchCamera;

    @NonNull
    public final ConstraintLayout teacherStatusContainer;

    @NonNull
    public final YUVVideoView teacherVideoContainer;

    @NonNull
    public final ShadowConstraintLayout tipContainer;

    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final TextView tipMessage;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ImageView titleBarBack;

    /**
     * Assigns the root and 31 references in parameter order, with no null checks. The argument
     * order must match the call at the end of bind. Several adjacent parameters share a type
     * (ConstraintLayout, SVGAImageView, CardView, YUVVideoView), so a swapped pair would still
     * compile and silently point fields at the wrong views.
     */
    public CookLiveActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowConstraintLayout askTeacherContainer,
            @NonNull SVGAImageView askTeacherIcon, @NonNull TextView askTeacherState,
            @NonNull SVGAImageView askTeacherWaitAnim, @NonNull ShadowButton askTeacherWaitTip,
            @NonNull CookLiveCoverBinding classCoverContainer,
            @NonNull FrameLayout classNotStartTip, @NonNull ShadowFrameLayout clockContainer,
            @NonNull SVGAImageView clockEndAnim,
            @NonNull ShadowFrameLayout clockEndAnimContainer,
            @NonNull RecyclerView clockRecycler, @NonNull ConstraintLayout left,
            @NonNull CardView mineVideoCard, @NonNull YUVVideoView mineVideoContainer,
            @NonNull ConstraintLayout right, @NonNull ShadowFrameLayout rightBottomCard,
            @NonNull CardView rightVideoCard, @NonNull ConstraintLayout stepDetailTip,
            @NonNull ConstraintLayout stepDetailVideoContainer,
            @NonNull ConstraintLayout stepListContainer,
            @NonNull ConstraintLayout stepTreeContainer, @NonNull View stepTreeMask,
            @NonNull SVGAImageView stepTreeSwitch, @NonNull ImageView switchCamera,
            @NonNull ConstraintLayout teacherStatusContainer,
            @NonNull YUVVideoView teacherVideoContainer,
            @NonNull ShadowConstraintLayout tipContainer, @NonNull ImageView tipIcon,
            @NonNull TextView tipMessage, @NonNull ConstraintLayout titleBar,
            @NonNull ImageView titleBarBack) {
        this.rootView = rootView;
        this.askTeacherContainer = askTeacherContainer;
        this.askTeacherIcon = askTeacherIcon;
        this.askTeacherState = askTeacherState;
        this.askTeacherWaitAnim = askTeacherWaitAnim;
        this.askTeacherWaitTip = askTeacherWaitTip;
        this.classCoverContainer = classCoverContainer;
        this.classNotStartTip = classNotStartTip;
        this.clockContainer = clockContainer;
        this.clockEndAnim = clockEndAnim;
        this.clockEndAnimContainer = clockEndAnimContainer;
        this.clockRecycler = clockRecycler;
        this.left = left;
        this.mineVideoCard = mineVideoCard;
        this.mineVideoContainer = mineVideoContainer;
        this.right = right;
        this.rightBottomCard = rightBottomCard;
        this.rightVideoCard = rightVideoCard;
        this.stepDetailTip = stepDetailTip;
        this.stepDetailVideoContainer = stepDetailVideoContainer;
        this.stepListContainer = stepListContainer;
        this.stepTreeContainer = stepTreeContainer;
        this.stepTreeMask = stepTreeMask;
        this.stepTreeSwitch = stepTreeSwitch;
        this.switchCamera = switchCamera;
        this.teacherStatusContainer = teacherStatusContainer;
        this.teacherVideoContainer = teacherVideoContainer;
        this.tipContainer = tipContainer;
        this.tipIcon = tipIcon;
        this.tipMessage = tipMessage;
        this.titleBar = titleBar;
        this.titleBarBack = titleBarBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root captured when bind ran; it never changes afterwards because the field
        // is final.
        return rootView;
    }

    @NonNull
    public static CookLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated ConstraintLayout rather than the
        // parent. Attachment, when requested, happens in the next step and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.cook_live_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new root is bound immediately, so a layout lacking any required id fails here,
        // before the caller ever receives the view.
        return bind(root);
    }

    @NonNull
    public static CookLiveActivityBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the value from the failed lookup is still available to
        // build the message after the break.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            // Lookups run in alphabetical order of id name. When several views are absent, the
            // error names the alphabetically first one, for example ask_teacher_icon if both it
            // and clock_recycler are missing.
            id = R.id.ask_teacher_container;
            ShadowConstraintLayout askTeacherContainer = (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (askTeacherContainer == null) {
                break missingId;
            }

            id = R.id.ask_teacher_icon;
            SVGAImageView askTeacherIcon = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (askTeacherIcon == null) {
                break missingId;
            }

            id = R.id.ask_teacher_state;
            TextView askTeacherState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (askTeacherState == null) {
                break missingId;
            }

            id = R.id.ask_teacher_wait_anim;
            SVGAImageView askTeacherWaitAnim = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (askTeacherWaitAnim == null) {
                break missingId;
            }

            id = R.id.ask_teacher_wait_tip;
            ShadowButton askTeacherWaitTip = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (askTeacherWaitTip == null) {
                break missingId;
            }

            id = R.id.class_cover_container;
            // Fetched as a plain View because it is handed to the nested binding rather than
            // stored directly.
            View classCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (classCoverContainer == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind receives a non-null view. Any
            // exception it throws is not caught here and propagates out of this method unchanged,
            // without the message built at the end.
            CookLiveCoverBinding binding_classCoverContainer = CookLiveCoverBinding.bind(classCoverContainer);

            id = R.id.class_not_start_tip;
            FrameLayout classNotStartTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (classNotStartTip == null) {
                break missingId;
            }

            id = R.id.clock_container;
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

            id = R.id.mine_video_card;
            CardView mineVideoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (mineVideoCard == null) {
                break missingId;
            }

            id = R.id.mine_video_container;
            // A view with this id that is not a YUVVideoView throws ClassCastException at this
            // cast instead of being reported as missing; the same applies to every cast lookup
            // here.
            YUVVideoView mineVideoContainer = (YUVVideoView) ViewBindings.findChildViewById(rootView, id);
            if (mineVideoContainer == null) {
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
            View stepTreeMask = ViewBindings.findChildViewById(rootView, id);
            if (stepTreeMask == null) {
                break missingId;
            }

            id = R.id.step_tree_switch;
            SVGAImageView stepTreeSwitch = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (stepTreeSwitch == null) {
                break missingId;
            }

            id = R.id.switch_camera;
            ImageView switchCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.teacher_status_container;
            ConstraintLayout teacherStatusContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (teacherStatusContainer == null) {
                break missingId;
            }

            id = R.id.teacher_video_container;
            YUVVideoView teacherVideoContainer = (YUVVideoView) ViewBindings.findChildViewById(rootView, id);
            if (teacherVideoContainer == null) {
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

            // Reached only after all 31 lookups succeeded. The root cast assumes a
            // ConstraintLayout root, and binding_classCoverContainer goes where the field expects
            // the nested binding rather than the raw view.
            return new CookLiveActivityBinding((ConstraintLayout) rootView, askTeacherContainer,
                    askTeacherIcon, askTeacherState, askTeacherWaitAnim, askTeacherWaitTip,
                    binding_classCoverContainer, classNotStartTip, clockContainer, clockEndAnim,
                    clockEndAnimContainer, clockRecycler, left, mineVideoCard, mineVideoContainer,
                    right, rightBottomCard, rightVideoCard, stepDetailTip, stepDetailVideoContainer,
                    stepListContainer, stepTreeContainer, stepTreeMask, stepTreeSwitch, switchCamera,
                    teacherStatusContainer, teacherVideoContainer, tipContainer, tipIcon, tipMessage,
                    titleBar, titleBarBack);
        }
        // id holds the value from the last assignment before the break, which is the failed
        // lookup. For example, a missing title_bar_back after 30 successful lookups gives a
        // message ending in :id/title_bar_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
