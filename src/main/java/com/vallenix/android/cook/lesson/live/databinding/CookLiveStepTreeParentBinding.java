/*
 * Holds the six child views of a cook_live_step_tree_parent row under a ConstraintLayout root,
 * from the child-count text and current-step markers to the index button, name and switch image.
 * bind resolves them in a fixed order and builds the binding only when all six exist. inflate only
 * inflates detached, attaches when asked and calls bind. Every field is final and set once in the
 * constructor, so a binding never changes which views it points to.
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
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepTreeParentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView treeParentChildCount;

  /**
   * Typed as ShadowView, so bind's cast fails with ClassCastException if the layout puts a
   * different view class under tree_parent_curr_indicator.
   */
  @NonNull
  public final ShadowView treeParentCurrIndicator;

  @NonNull
  public final ImageView treeParentCurrStep;

  @NonNull
  public final ShadowButton treeParentIndex;

  @NonNull
  public final TextView treeParentName;

  @NonNull
  public final ImageView treeParentSwitch;

  public CookLiveStepTreeParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView treeParentChildCount, @NonNull ShadowView treeParentCurrIndicator,
      @NonNull ImageView treeParentCurrStep, @NonNull ShadowButton treeParentIndex,
      @NonNull TextView treeParentName, @NonNull ImageView treeParentSwitch) {
    this.rootView = rootView;
    this.treeParentChildCount = treeParentChildCount;
    this.treeParentCurrIndicator = treeParentCurrIndicator;
    this.treeParentCurrStep = treeParentCurrStep;
    this.treeParentIndex = treeParentIndex;
    this.treeParentName = treeParentName;
    this.treeParentSwitch = treeParentSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepTreeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepTreeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row root even though the root is not attached yet.
    // With attachToParent true the root is added after inflation, and a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.cook_live_step_tree_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepTreeParentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, from tree_parent_child_count through tree_parent_switch, and the
    // first absent id stops the search. For example, if only tree_parent_index and
    // tree_parent_switch are missing, the block breaks at the fourth check with id set to
    // R.id.tree_parent_index, so only that id appears in the message.
    missingId: {
      id = R.id.tree_parent_child_count;
      TextView treeParentChildCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (treeParentChildCount == null) {
        break missingId;
      }

      id = R.id.tree_parent_curr_indicator;
      ShadowView treeParentCurrIndicator = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (treeParentCurrIndicator == null) {
        break missingId;
      }

      id = R.id.tree_parent_curr_step;
      ImageView treeParentCurrStep = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (treeParentCurrStep == null) {
        break missingId;
      }

      id = R.id.tree_parent_index;
      ShadowButton treeParentIndex = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (treeParentIndex == null) {
        break missingId;
      }

      id = R.id.tree_parent_name;
      TextView treeParentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (treeParentName == null) {
        break missingId;
      }

      id = R.id.tree_parent_switch;
      ImageView treeParentSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (treeParentSwitch == null) {
        break missingId;
      }

      return new CookLiveStepTreeParentBinding((ConstraintLayout) rootView, treeParentChildCount,
          treeParentCurrIndicator, treeParentCurrStep, treeParentIndex, treeParentName,
          treeParentSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
