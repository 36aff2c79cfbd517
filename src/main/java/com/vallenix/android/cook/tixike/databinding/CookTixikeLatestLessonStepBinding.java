/*
 * Inflates or wraps the cook_tixike_latest_lesson_step layout and holds typed references to its
 * root ConstraintLayout, one ShadowButton and one ImageView. Both inflate overloads end in bind,
 * which looks the two children up by id and builds the binding only when both are found; otherwise
 * it throws. The fields are final and set once, so a binding stays tied to the view tree it was
 * made from.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeLatestLessonStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowButton latestLessonStep;

  @NonNull
  public final ImageView latestLessonStepCurr;

  public CookTixikeLatestLessonStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton latestLessonStep, @NonNull ImageView latestLessonStepCurr) {
    this.rootView = rootView;
    this.latestLessonStep = latestLessonStep;
    this.latestLessonStepCurr = latestLessonStepCurr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeLatestLessonStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeLatestLessonStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the inflated root rather than the
    // parent, which the cast in bind needs; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cook_tixike_latest_lesson_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeLatestLessonStepBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.latest_lesson_step;
      ShadowButton latestLessonStep = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (latestLessonStep == null) {
        break missingId;
      }

      id = R.id.latest_lesson_step_curr;
      ImageView latestLessonStepCurr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (latestLessonStepCurr == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new CookTixikeLatestLessonStepBinding((ConstraintLayout) rootView, latestLessonStep,
          latestLessonStepCurr);
    }
    // Reached only through a break; id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
