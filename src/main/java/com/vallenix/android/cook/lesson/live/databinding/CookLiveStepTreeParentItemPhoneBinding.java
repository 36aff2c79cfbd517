/*
 * Binds the cook_live_step_tree_parent_item_phone layout, giving typed access to its
 * ConstraintLayout root, two plain line views, the child_step_count and name texts and the order
 * ShadowButton. inflate inflates detached, attaches on request and delegates to bind, which
 * resolves all five children before constructing the holder.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepTreeParentItemPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view class with id bottom_line.
   * The same holds for topLine.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView childStepCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShadowButton order;

  @NonNull
  public final View topLine;

  public CookLiveStepTreeParentItemPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView childStepCount, @NonNull TextView name,
      @NonNull ShadowButton order, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.childStepCount = childStepCount;
    this.name = name;
    this.order = order;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveStepTreeParentItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveStepTreeParentItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_live_step_tree_parent_item_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveStepTreeParentItemPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked alphabetically by id, bottom_line first and top_line last, and the
      // first missing one is reported. For example, a layout lacking both order and top_line fails
      // with a message ending in id/order.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.child_step_count;
      TextView childStepCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childStepCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order;
      ShadowButton order = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new CookLiveStepTreeParentItemPhoneBinding((ConstraintLayout) rootView, bottomLine,
          childStepCount, name, order, topLine);
    }
    // getResourceName relies on id still naming the missing child. That holds because every check
    // assigns id before its lookup and nothing changes it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
