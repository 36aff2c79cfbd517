/*
 * Wraps the FrameLayout that forms the whole cook_course_sale_activity layout and gives callers
 * one typed handle through getRoot. inflate builds the view tree and passes it to bind. Because
 * the layout exposes no child views by id, bind only checks the root and casts it.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;

public final class CookCourseSaleActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CookCourseSaleActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseSaleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseSaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets root take the parent's layout params without
    // being attached. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cook_course_sale_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseSaleActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CookCourseSaleActivityBinding((FrameLayout) rootView);
  }
}
