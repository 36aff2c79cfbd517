/*
 * Wraps the cook_live_step_list layout, whose ConstraintLayout root holds two RecyclerViews,
 * step_list_parent_step and step_list_sub_list. Callers can inflate the layout, which then binds
 * it, or bind a view that is already inflated. Either way both lists are resolved once and exposed
 * as final fields, and the binding itself holds no adapters or other state.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView stepListParentStep;

  @NonNull
  public final RecyclerView stepListSubList;

  public CookLiveStepListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView stepListParentStep, @NonNull RecyclerView stepListSubList) {
    this.rootView = rootView;
    this.stepListParentStep = stepListParentStep;
    this.stepListSubList = stepListSubList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root receives no parent-derived layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_live_step_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both lists are absent only step_list_parent_step is
    // reported. The root is cast to ConstraintLayout only after both are found, so a layout with a
    // different root type fails with ClassCastException instead.
    missingId: {
      id = R.id.step_list_parent_step;
      RecyclerView stepListParentStep = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stepListParentStep == null) {
        break missingId;
      }

      id = R.id.step_list_sub_list;
      RecyclerView stepListSubList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stepListSubList == null) {
        break missingId;
      }

      return new CookLiveStepListBinding((ConstraintLayout) rootView, stepListParentStep,
          stepListSubList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
