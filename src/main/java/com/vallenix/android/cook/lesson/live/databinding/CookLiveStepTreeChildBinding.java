/*
 * Holds the views of one cook_live_step_tree_child row: two ImageViews, tree_child_curr and
 * tree_child_indicator, and a TextView, tree_child_name, inside a ConstraintLayout root. bind
 * resolves the three children in that order and either returns a complete binding or throws, so a
 * returned instance never has a null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepTreeChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView treeChildCurr;

  @NonNull
  public final ImageView treeChildIndicator;

  @NonNull
  public final TextView treeChildName;

  public CookLiveStepTreeChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView treeChildCurr, @NonNull ImageView treeChildIndicator,
      @NonNull TextView treeChildName) {
    this.rootView = rootView;
    this.treeChildCurr = treeChildCurr;
    this.treeChildIndicator = treeChildIndicator;
    this.treeChildName = treeChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepTreeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepTreeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, which keeps bind working on the row root
    // itself. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cook_live_step_tree_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepTreeChildBinding bind(@NonNull View rootView) {
    int id;
    // If tree_child_curr is present but tree_child_indicator is not, the second check breaks out
    // with id equal to R.id.tree_child_indicator. The tree_child_name lookup then never runs, and
    // the exception message ends in id/tree_child_indicator.
    missingId: {
      id = R.id.tree_child_curr;
      ImageView treeChildCurr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (treeChildCurr == null) {
        break missingId;
      }

      id = R.id.tree_child_indicator;
      ImageView treeChildIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (treeChildIndicator == null) {
        break missingId;
      }

      id = R.id.tree_child_name;
      TextView treeChildName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (treeChildName == null) {
        break missingId;
      }

      return new CookLiveStepTreeChildBinding((ConstraintLayout) rootView, treeChildCurr,
          treeChildIndicator, treeChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
