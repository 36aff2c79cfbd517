/*
 * Wraps a layout whose top view is a single TextView, so the binding has no child fields and bind
 * does no id lookups.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.tixike.R;

import androidx.viewbinding.ViewBinding;

public final class CookTixikeCourseItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The TextView is both the root and the only view the binding holds.
   */
  public CookTixikeCourseItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.cook_tixike_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeCourseItemBinding bind(@NonNull View rootView) {
    // Only a null root fails here, with a NullPointerException whose message is rootView; a root
    // that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CookTixikeCourseItemBinding((TextView) rootView);
  }
}
