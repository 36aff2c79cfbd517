/*
 * Binds the cook_live_step_tree layout, a ShadowConstraintLayout root with an ImageView
 * step_tree_icon and a RecyclerView step_tree_recycler. inflate always inflates detached,
 * optionally adds the root to the parent, then hands it to bind, which resolves both children and
 * builds the holder with final fields.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepTreeBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ImageView stepTreeIcon;

  @NonNull
  public final RecyclerView stepTreeRecycler;

  public CookLiveStepTreeBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ImageView stepTreeIcon, @NonNull RecyclerView stepTreeRecycler) {
    this.rootView = rootView;
    this.stepTreeIcon = stepTreeIcon;
    this.stepTreeRecycler = stepTreeRecycler;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_live_step_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepTreeBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still naming it, and getResourceName turns
    // that int into a readable resource name for the NullPointerException message. For example, a
    // layout lacking step_tree_recycler yields a message ending in id/step_tree_recycler.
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

      return new CookLiveStepTreeBinding((ShadowConstraintLayout) rootView, stepTreeIcon, stepTreeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
