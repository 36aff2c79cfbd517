/*
 * Binds the cook_course_follow_step_normal_item layout, a ConstraintLayout with a description
 * TextView, a play ImageView, an SVGA view and a CookTagView step tag. Callers inflate it through
 * the overloads or bind an existing view; CookCourseFollowStepItemBinding binds its normal child
 * this way. bind checks the four child ids in order and throws on the first one that is absent.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.course.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowStepNormalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SVGAImageView playingSvga;

  @NonNull
  public final CookTagView stepTag;

  public CookCourseFollowStepNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView playButton,
      @NonNull SVGAImageView playingSvga, @NonNull CookTagView stepTag) {
    this.rootView = rootView;
    this.description = description;
    this.playButton = playButton;
    this.playingSvga = playingSvga;
    this.stepTag = stepTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseFollowStepNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation, and addView attaches when
   * requested, which fails if parent is null.
   */
  @NonNull
  public static CookCourseFollowStepNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_step_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that the break leaves it naming the view that could not be
   * found. For example, with desc and play present but playing_svga absent, the message names
   * playing_svga and step_tag is never searched for.
   */
  @NonNull
  public static CookCourseFollowStepNormalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      // A view under desc that is not a TextView throws ClassCastException here, not the
      // missing-view error.
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playing_svga;
      SVGAImageView playingSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (playingSvga == null) {
        break missingId;
      }

      id = R.id.step_tag;
      CookTagView stepTag = (CookTagView) ViewBindings.findChildViewById(rootView, id);
      if (stepTag == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout is detected only after
      // all four children are found.
      return new CookCourseFollowStepNormalItemBinding((ConstraintLayout) rootView, description,
          playButton, playingSvga, stepTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
