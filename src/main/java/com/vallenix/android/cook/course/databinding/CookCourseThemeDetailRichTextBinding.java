/*
 * Gives typed access to a layout whose only view is its UbbView root. inflate builds it from
 * cook_course_theme_detail_rich_text, and bind checks and casts that root without any child
 * lookups.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ubb.UbbView;

import androidx.viewbinding.ViewBinding;

public final class CookCourseThemeDetailRichTextBinding implements ViewBinding {
  @NonNull
  public final UbbView rootView;

  public CookCourseThemeDetailRichTextBinding(@NonNull UbbView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UbbView getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseThemeDetailRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseThemeDetailRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_theme_detail_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseThemeDetailRichTextBinding bind(@NonNull View rootView) {
    // This check runs despite @NonNull, since the annotation does not stop a Java caller from
    // passing null. A root that is not a UbbView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CookCourseThemeDetailRichTextBinding((UbbView) rootView);
  }
}
