/*
 * Holds the views of the cook_live_step_video layout: a media3 PlayerView, step_video, and an
 * SVGAImageView, step_video_loading, inside a ConstraintLayout root. The binding only locates
 * these views; attaching a player or starting the loading animation is left to whoever holds the
 * binding.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.lesson.live.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView stepVideo;

  @NonNull
  public final SVGAImageView stepVideoLoading;

  public CookLiveStepVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView stepVideo, @NonNull SVGAImageView stepVideoLoading) {
    this.rootView = rootView;
    this.stepVideo = stepVideo;
    this.stepVideoLoading = stepVideoLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. When attachToParent is true the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.cook_live_step_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepVideoBinding bind(@NonNull View rootView) {
    int id;
    // The player view is checked before the loading view, so if both are absent the message names
    // step_video. The ConstraintLayout cast runs only once both are found.
    missingId: {
      id = R.id.step_video;
      PlayerView stepVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (stepVideo == null) {
        break missingId;
      }

      id = R.id.step_video_loading;
      SVGAImageView stepVideoLoading = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepVideoLoading == null) {
        break missingId;
      }

      return new CookLiveStepVideoBinding((ConstraintLayout) rootView, stepVideo, stepVideoLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
