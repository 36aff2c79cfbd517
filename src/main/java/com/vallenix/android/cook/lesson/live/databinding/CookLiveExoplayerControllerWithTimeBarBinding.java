/*
 * Binds the views of the cook_live_exoplayer_controller_with_time_bar layout: position and
 * duration texts with a divider view, a play/pause image, rewind and fast-forward buttons, a
 * media3 DefaultTimeBar and a view with id step_video_mask, all under a ConstraintLayout root.
 * inflate builds that tree detached, optionally adds it to a parent, then passes it to bind. bind
 * looks up the eight ids in field order and returns a complete binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.vallenix.android.cook.lesson.live.databinding;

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
import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveExoplayerControllerWithTimeBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final Button exoFfwdWithAmount;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final Button exoRewWithAmount;

  @NonNull
  public final View stepVideoMask;

  @NonNull
  public final View timeDivideLine;

  /**
   * Keeps the eight resolved views as given; bind is the only path shown that checks them.
   */
  public CookLiveExoplayerControllerWithTimeBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull Button exoFfwdWithAmount,
      @NonNull ImageView exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull Button exoRewWithAmount,
      @NonNull View stepVideoMask, @NonNull View timeDivideLine) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwdWithAmount = exoFfwdWithAmount;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRewWithAmount = exoRewWithAmount;
    this.stepVideoMask = stepVideoMask;
    this.timeDivideLine = timeDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveExoplayerControllerWithTimeBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveExoplayerControllerWithTimeBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the controller's own root, which it later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.cook_live_exoplayer_controller_with_time_bar, parent, false);
    // When true, parent must be non-null, and the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveExoplayerControllerWithTimeBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is updated before each lookup so a break carries the failing id to the message.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd_with_amount;
      // Both seek controls must be Buttons at these ids; an ImageButton or other non-Button view
      // throws ClassCastException instead of the missing-view error.
      Button exoFfwdWithAmount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (exoFfwdWithAmount == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The time bar must be the DefaultTimeBar from com.vallenix.android.cook.base.ui; any other
      // class under exo_progress fails this cast.
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew_with_amount;
      Button exoRewWithAmount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (exoRewWithAmount == null) {
        break missingId;
      }

      id = R.id.step_video_mask;
      // Held as a plain View, so any view type at step_video_mask passes; only its presence is
      // checked.
      View stepVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (stepVideoMask == null) {
        break missingId;
      }

      id = R.id.time_divide_line;
      View timeDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (timeDivideLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all eight children are found.
      return new CookLiveExoplayerControllerWithTimeBarBinding((ConstraintLayout) rootView,
          exoDuration, exoFfwdWithAmount, exoPlayPause, exoPosition, exoProgress,
          exoRewWithAmount, stepVideoMask, timeDivideLine);
    }
    // Reached only through a break; the resource name of id, such as one ending in
    // id/exo_progress, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
