/*
 * Holds typed references to the views of the cook_live_activity_phone layout, whose root is a
 * ConstraintLayout holding two YUVVideoView players, a cover, step panels, tip views and toggle
 * controls. The inflate methods build the tree from that layout without attaching it, optionally
 * add it to a parent, then hand it to bind. bind looks up each required child by id in a fixed
 * order, wraps three container views in their own binding classes, and passes everything to the
 * constructor. A missing id ends binding with a NullPointerException naming that id, so a caller
 * gets either a fully populated binding or none at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only in the constructor, so an instance keeps pointing at one view
 * tree for its whole life; binding a new tree needs a new instance.
 */
public final class CookLiveActivityPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view whose id is class_cover_container, not from an id matching the field name;
   * the nested bind checks that container's own children.
   */
  @NonNull
  public final CookLiveCoverHoneBinding coverBinding;

  /**
   * Looked up under the id class_not_start_tip.
   */
  @NonNull
  public final FrameLayout notStartTip;

  @NonNull
  public final View clockContentCover;

  @NonNull
  public final SVGAImageView clockEndAnim;

  @NonNull
  public final ShadowFrameLayout clockEndAnimContainer;

  @NonNull
  public final FbFlowLayout clockRecycler;

  @NonNull
  public final ShadowFrameLayout dragView;

  @NonNull
  public final View fakeTeacherConfirmView;

  @NonNull
  public final FrameLayout lessonContainer;

  @NonNull
  public final YUVVideoView myVideo;

  @NonNull
  public final ConstraintLayout myVideoContainer;

  @NonNull
  public final Guideline rightGuideLine;

  /**
   * Built from the view with id step_detail.
   */
  @NonNull
  public final CookLiveStepDetailPhoneBinding stepDetailBinding;

  @NonNull
  public final TextView stepTitle;

  /**
   * Built from the view with id step_tree_container.
   */
  @NonNull
  public final CookLiveStepTreePhoneBinding stepTreeBinding;

  @NonNull
  public final ImageView stepTreeSwitch;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final FrameLayout teacherStatusContainer;

  /**
   * Looked up under teacher_video_container, so the id names a container while the field holds the
   * video view itself; that id must stay on a YUVVideoView or the cast in bind fails.
   */
  @NonNull
  public final YUVVideoView teacherVideo;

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
   * A ConstraintLayout Group found by id like the other views; a Group's visibility applies to the
   * views it references, so callers can switch the toggle controls together through it.
   */
  @NonNull
  public final Group toggleBtnGroup;

  /**
   * Takes already resolved views in field order; bind is the path that checks each one, so a
   * direct caller must supply non-null views itself.
   */
  public CookLiveActivityPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CookLiveCoverHoneBinding coverBinding, @NonNull FrameLayout notStartTip,
      @NonNull View clockContentCover, @NonNull SVGAImageView clockEndAnim,
      @NonNull ShadowFrameLayout clockEndAnimContainer, @NonNull FbFlowLayout clockRecycler,
      @NonNull ShadowFrameLayout dragView, @NonNull View fakeTeacherConfirmView,
      @NonNull FrameLayout lessonContainer, @NonNull YUVVideoView myVideo,
      @NonNull ConstraintLayout myVideoContainer, @NonNull Guideline rightGuideLine,
      @NonNull CookLiveStepDetailPhoneBinding stepDetailBinding, @NonNull TextView stepTitle,
      @NonNull CookLiveStepTreePhoneBinding stepTreeBinding, @NonNull ImageView stepTreeSwitch,
      @NonNull ImageView switchCamera, @NonNull FrameLayout teacherStatusContainer,
      @NonNull YUVVideoView teacherVideo, @NonNull ShadowConstraintLayout tipContainer,
      @NonNull ImageView tipIcon, @NonNull TextView tipMessage, @NonNull ImageView titleBarBack,
      @NonNull ImageView toggleArrow, @NonNull ShadowView toggleBtn,
      @NonNull Group toggleBtnGroup) {
    this.rootView = rootView;
    this.coverBinding = coverBinding;
    this.notStartTip = notStartTip;
    this.clockContentCover = clockContentCover;
    this.clockEndAnim = clockEndAnim;
    this.clockEndAnimContainer = clockEndAnimContainer;
    this.clockRecycler = clockRecycler;
    this.dragView = dragView;
    this.fakeTeacherConfirmView = fakeTeacherConfirmView;
    this.lessonContainer = lessonContainer;
    this.myVideo = myVideo;
    this.myVideoContainer = myVideoContainer;
    this.rightGuideLine = rightGuideLine;
    this.stepDetailBinding = stepDetailBinding;
    this.stepTitle = stepTitle;
    this.stepTreeBinding = stepTreeBinding;
    this.stepTreeSwitch = stepTreeSwitch;
    this.switchCamera = switchCamera;
    this.teacherStatusContainer = teacherStatusContainer;
    this.teacherVideo = teacherVideo;
    this.tipContainer = tipContainer;
    this.tipIcon = tipIcon;
    this.tipMessage = tipMessage;
    this.titleBarBack = titleBarBack;
    this.toggleArrow = toggleArrow;
    this.toggleBtn = toggleBtn;
    this.toggleBtnGroup = toggleBtnGroup;
  }

  /**
   * Returns the exact root given to the constructor, which for bind is its argument cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent LayoutParams during
    // inflation and the returned tree is detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own top view
    // rather than the parent, which bind needs; a non-null parent still supplies LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.cook_live_activity_phone, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is added before bind runs, so a bind failure afterwards leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveActivityPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id assignment comes before its lookup, so after a break id still holds the view that
    // failed; reordering a lookup above its id line would report the previous id instead.
    missingId: {
      id = R.id.class_cover_container;
      // findChildViewById searches below rootView rather than rootView itself, and null means the
      // inflated tree has no view with that id.
      View coverBinding = ViewBindings.findChildViewById(rootView, id);
      if (coverBinding == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; a child missing inside the cover
      // container throws from CookLiveCoverHoneBinding.bind with that child's id, bypassing this
      // method's missingId exit, and the container must itself be a ConstraintLayout.
      CookLiveCoverHoneBinding binding_coverBinding = CookLiveCoverHoneBinding.bind(coverBinding);

      id = R.id.class_not_start_tip;
      FrameLayout notStartTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (notStartTip == null) {
        break missingId;
      }

      id = R.id.clock_content_cover;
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

      id = R.id.drag_view;
      ShadowFrameLayout dragView = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.fake_teacher_confirm_view;
      View fakeTeacherConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (fakeTeacherConfirmView == null) {
        break missingId;
      }

      id = R.id.lesson_container;
      FrameLayout lessonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonContainer == null) {
        break missingId;
      }

      id = R.id.my_video;
      YUVVideoView myVideo = (YUVVideoView) ViewBindings.findChildViewById(rootView, id);
      if (myVideo == null) {
        break missingId;
      }

      id = R.id.my_video_container;
      ConstraintLayout myVideoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (myVideoContainer == null) {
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
      // The step detail binding is created as soon as its container is found, so any exception
      // from CookLiveStepDetailPhoneBinding.bind surfaces before the later lookups run.
      CookLiveStepDetailPhoneBinding binding_stepDetailBinding = CookLiveStepDetailPhoneBinding.bind(stepDetail);

      id = R.id.step_title;
      TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.step_tree_container;
      View stepTree = ViewBindings.findChildViewById(rootView, id);
      if (stepTree == null) {
        break missingId;
      }
      CookLiveStepTreePhoneBinding binding_stepTreeBinding = CookLiveStepTreePhoneBinding.bind(stepTree);

      id = R.id.step_tree_switch;
      ImageView stepTreeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepTreeSwitch == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.teacher_status_container;
      FrameLayout teacherStatusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (teacherStatusContainer == null) {
        break missingId;
      }

      id = R.id.teacher_video_container;
      // A view at teacher_video_container that is not a YUVVideoView throws ClassCastException
      // here instead of the missing-view error.
      YUVVideoView teacherVideo = (YUVVideoView) ViewBindings.findChildViewById(rootView, id);
      if (teacherVideo == null) {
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
      Group toggleBtnGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnGroup == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout passes all null checks and then fails with ClassCastException.
      return new CookLiveActivityPhoneBinding((ConstraintLayout) rootView, binding_coverBinding,
          notStartTip, clockContentCover, clockEndAnim, clockEndAnimContainer, clockRecycler,
          dragView, fakeTeacherConfirmView, lessonContainer, myVideo, myVideoContainer,
          rightGuideLine, binding_stepDetailBinding, stepTitle, binding_stepTreeBinding,
          stepTreeSwitch, switchCamera, teacherStatusContainer, teacherVideo, tipContainer, tipIcon,
          tipMessage, titleBarBack, toggleArrow, toggleBtn, toggleBtnGroup);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing step title yields a message ending in id/step_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
