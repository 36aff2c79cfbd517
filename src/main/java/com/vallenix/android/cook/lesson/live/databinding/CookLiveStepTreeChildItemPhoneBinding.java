/*
 * Binds the cook_live_step_tree_child_item_phone layout: a ConstraintLayout root holding an
 * SVGAImageView for current_step_icon, a TextView for name and an ImageView for sub_step_ic.
 * inflate defers to bind after optional attachment, and bind checks the three children in that
 * order before creating the holder.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepTreeChildItemPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView currentStepIcon;

  @NonNull
  public final TextView name;

  /**
   * Filled from the view with id sub_step_ic. The field name does not match that id, so renaming
   * either side must keep bind's lookup in step.
   */
  @NonNull
  public final ImageView subStepIcon;

  public CookLiveStepTreeChildItemPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView currentStepIcon, @NonNull TextView name,
      @NonNull ImageView subStepIcon) {
    this.rootView = rootView;
    this.currentStepIcon = currentStepIcon;
    this.name = name;
    this.subStepIcon = subStepIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepTreeChildItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepTreeChildItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_live_step_tree_child_item_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepTreeChildItemPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current_step_icon;
      SVGAImageView currentStepIcon = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentStepIcon == null) {
        break missingId;
      }

      // The id name also appears in the parent item phone layout, but the lookup only searches
      // below this root, so a name view outside this row is not picked up.
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_step_ic;
      ImageView subStepIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subStepIcon == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view error.
      return new CookLiveStepTreeChildItemPhoneBinding((ConstraintLayout) rootView, currentStepIcon,
          name, subStepIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
