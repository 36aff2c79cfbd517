/*
 * Binds the cook_course_follow_page_user_controller_with_time_bar layout. It has the same covers,
 * center view and play, rewind and fast-forward controls as the plain controller binding, plus
 * position and duration text views and a media3 DefaultTimeBar. Both inflate overloads end in
 * bind, which can also be called directly on an existing view tree. bind resolves the ten child
 * ids one by one and fails on the first that is absent, so every field of a binding it returns
 * refers to a found view.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.media3.ui.DefaultTimeBar;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowPageUserControllerWithTimeBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowView bottomCover;

  @NonNull
  public final View center;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Button fastForwardButton;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final Button rewindButton;

  @NonNull
  public final ShadowView playerCover;

  @NonNull
  public final ShadowView topCover;

  /**
   * Arguments follow the alphabetical order of the layout ids, from bottom_cover through
   * top_cover, and bind checks the ids in the same order.
   */
  public CookCourseFollowPageUserControllerWithTimeBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowView bottomCover, @NonNull View center, @NonNull TextView duration,
      @NonNull Button fastForwardButton, @NonNull ImageView playPause, @NonNull TextView position,
      @NonNull DefaultTimeBar timeBar, @NonNull Button rewindButton,
      @NonNull ShadowView playerCover, @NonNull ShadowView topCover) {
    this.rootView = rootView;
    this.bottomCover = bottomCover;
    this.center = center;
    this.duration = duration;
    this.fastForwardButton = fastForwardButton;
    this.playPause = playPause;
    this.position = position;
    this.timeBar = timeBar;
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
   * Inflates with a null parent and no attaching, so the root has no parent-derived layout params
   * until a caller adds it somewhere.
   */
  @NonNull
  public static CookCourseFollowPageUserControllerWithTimeBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always given false, and attaching is done by addView, so the root is attached at
   * most once. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static CookCourseFollowPageUserControllerWithTimeBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_page_user_controller_with_time_bar,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets every failed lookup jump to one shared error path with id still set to
   * the id that failed. For example, if every view up to exo_position is found but exo_progress is
   * absent, the break leaves id equal to R.id.exo_progress. The exception then names exo_progress,
   * and rewind and the two later covers are never looked up.
   */
  @NonNull
  public static CookCourseFollowPageUserControllerWithTimeBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_cover;
      ShadowView bottomCover = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R.id.center;
      // No cast here, so any view type is accepted for center.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.exo_position;
      TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The view at exo_progress must be media3's DefaultTimeBar. A view of another type throws
      // ClassCastException here rather than the missing-view error.
      DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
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

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all ten children have been found.
      return new CookCourseFollowPageUserControllerWithTimeBarBinding((ConstraintLayout) rootView,
          bottomCover, center, duration, fastForwardButton, playPause, position, timeBar,
          rewindButton, playerCover, topCover);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
