/*
 * Wraps the cook_live_step_tree_phone layout, a FrameLayout root with the ImageView step_tree_icon
 * and the RecyclerView step_tree_recycler. Callers get it through inflate or bind and then reach
 * the two children through final fields instead of repeated lookups.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepTreePhoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView stepTreeIcon;

  @NonNull
  public final RecyclerView stepTreeRecycler;

  public CookLiveStepTreePhoneBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView stepTreeIcon, @NonNull RecyclerView stepTreeRecycler) {
    this.rootView = rootView;
    this.stepTreeIcon = stepTreeIcon;
    this.stepTreeRecycler = stepTreeRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepTreePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepTreePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_live_step_tree_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepTreePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each binding searches only under its own root, so the step_tree_icon and step_tree_recycler
    // ids shared with the other tree layout do not interfere. A missing child still ends in the
    // NullPointerException below, which carries its resource name.
    missingId: {
      id = R.id.step_tree_icon;
      ImageView stepTreeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepTreeIcon == null) {
        break missingId;
      }

      id = R.id.step_tree_recycler;
      RecyclerView stepTreeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stepTreeRecycler == null) {
        break missingId;
      }

      return new CookLiveStepTreePhoneBinding((FrameLayout) rootView, stepTreeIcon,
          stepTreeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
