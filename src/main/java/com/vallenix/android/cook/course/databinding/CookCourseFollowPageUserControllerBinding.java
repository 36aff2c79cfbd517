/*
 * Holds typed references to the views of the cook_course_follow_page_user_controller layout: a
 * ConstraintLayout root with three ShadowView covers, a center view, a play/pause image, and
 * fast-forward and rewind buttons. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or call bind on a view tree they already have. bind looks up each
 * required id in a fixed order and throws on the first one that is absent, so a binding returned
 * by bind has every field set.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowPageUserControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowView bottomCover;

  /**
   * Typed as a plain View, so bind accepts any view class under the center id without a cast.
   */
  @NonNull
  public final View center;

  @NonNull
  public final Button fastForwardButton;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final Button rewindButton;

  @NonNull
  public final ShadowView playerCover;

  @NonNull
  public final ShadowView topCover;

  /**
   * Stores the given views as they are, without checking them; bind is the path that ensures each
   * one was found.
   */
  public CookCourseFollowPageUserControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowView bottomCover, @NonNull View center, @NonNull Button fastForwardButton,
      @NonNull ImageView playPause, @NonNull Button rewindButton,
      @NonNull ShadowView playerCover, @NonNull ShadowView topCover) {
    this.rootView = rootView;
    this.bottomCover = bottomCover;
    this.center = center;
    this.fastForwardButton = fastForwardButton;
    this.playPause = playPause;
    this.rewindButton = rewindButton;
    this.playerCover = playerCover;
    this.topCover = topCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CookCourseFollowPageUserControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout params are built for it, and adding
   * to the parent is done separately by addView. attachToParent true needs a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static CookCourseFollowPageUserControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_page_user_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so when a lookup returns null and the block is left, id
   * still holds the missing view's id. For example, if bottom_cover is found but center is not,
   * the message names center, in the form package:id/center. Ids are checked in alphabetical
   * order, so only the first absent one is reported.
   */
  @NonNull
  public static CookCourseFollowPageUserControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_cover;
      ShadowView bottomCover = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.exo_ffwd_with_amount;
      Button fastForwardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView playPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.exo_rew_with_amount;
      Button rewindButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.player_cover;
      ShadowView playerCover = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = R.id.top_cover;
      ShadowView topCover = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (topCover == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CookCourseFollowPageUserControllerBinding((ConstraintLayout) rootView, bottomCover,
          center, fastForwardButton, playPause, rewindButton, playerCover, topCover);
    }
    // Reached only through a break out of the block above, because the return inside that block
    // skips this code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
