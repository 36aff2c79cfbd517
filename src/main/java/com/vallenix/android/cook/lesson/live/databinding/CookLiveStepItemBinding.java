/*
 * Inflates the cook_live_step_item layout and holds typed references to its ConstraintLayout root
 * and its two ShadowButton children, step_index and step_name. Both inflate overloads end in bind,
 * which looks each child up once, so callers read the fields afterwards instead of searching the
 * view tree again.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowButton stepIndex;

  @NonNull
  public final ShadowButton stepName;

  public CookLiveStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton stepIndex, @NonNull ShadowButton stepName) {
    this.rootView = rootView;
    this.stepIndex = stepIndex;
    this.stepName = stepName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than the
    // parent. The parent is still passed so the root gets layout params suited to it. When
    // attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.cook_live_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break from the labeled block leaves the id of the
    // first missing child for the error message.
    missingId: {
      id = R.id.step_index;
      ShadowButton stepIndex = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (stepIndex == null) {
        break missingId;
      }

      id = R.id.step_name;
      ShadowButton stepName = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      return new CookLiveStepItemBinding((ConstraintLayout) rootView, stepIndex, stepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
