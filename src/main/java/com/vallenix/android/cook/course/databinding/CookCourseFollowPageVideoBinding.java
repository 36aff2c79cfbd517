/*
 * Binds the cook_course_follow_page_video layout, a ConstraintLayout holding a step PlayerView
 * from media3, an image, a MirrorView, an SVGA loading view and a description container. The
 * description container is not exposed as a raw view: bind wraps it in
 * CookCourseFollowPageDescBinding, so its own children are reached through that nested binding.
 * Both inflate overloads end in bind, which checks the required ids in order and throws on the
 * first one that is absent.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.blur.MirrorView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowPageVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the desc_container child, not the child view itself.
   */
  @NonNull
  public final CookCourseFollowPageDescBinding descContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MirrorView mirrorView;

  @NonNull
  public final PlayerView stepVideo;

  @NonNull
  public final SVGAImageView videoLoading;

  public CookCourseFollowPageVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CookCourseFollowPageDescBinding descContainer, @NonNull ImageView image,
      @NonNull MirrorView mirrorView, @NonNull PlayerView stepVideo,
      @NonNull SVGAImageView videoLoading) {
    this.rootView = rootView;
    this.descContainer = descContainer;
    this.image = image;
    this.mirrorView = mirrorView;
    this.stepVideo = stepVideo;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseFollowPageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is given the parent only for layout params, and addView does any attaching. A null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static CookCourseFollowPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_page_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup so that a break out of missingId leaves id naming the
   * absent view. For example, if desc_container and img are found but mirror is not, the message
   * names mirror, and step_video and video_loading are never searched for.
   */
  @NonNull
  public static CookCourseFollowPageVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc_container;
      View descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as desc_container is found and before the other ids are
      // checked. Anything it throws leaves this method directly and bypasses the missing-id
      // message below.
      CookCourseFollowPageDescBinding binding_descContainer = CookCourseFollowPageDescBinding.bind(descContainer);

      id = R.id.img;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mirror;
      MirrorView mirrorView = (MirrorView) ViewBindings.findChildViewById(rootView, id);
      if (mirrorView == null) {
        break missingId;
      }

      id = R.id.step_video;
      PlayerView stepVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (stepVideo == null) {
        break missingId;
      }

      id = R.id.video_loading;
      SVGAImageView videoLoading = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after every child has been found.
      return new CookCourseFollowPageVideoBinding((ConstraintLayout) rootView, binding_descContainer,
          image, mirrorView, stepVideo, videoLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
