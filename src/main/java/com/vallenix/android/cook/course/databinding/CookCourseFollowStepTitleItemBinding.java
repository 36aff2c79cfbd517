/*
 * Binds the cook_course_follow_step_title_item layout, a FrameLayout root holding one CookTagView;
 * CookCourseFollowStepItemBinding uses this binding for its title child.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowStepTitleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CookTagView titleTag;

  public CookCourseFollowStepTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull CookTagView titleTag) {
    this.rootView = rootView;
    this.titleTag = titleTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseFollowStepTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, and addView attaches when asked, which requires a
   * non-null parent.
   */
  @NonNull
  public static CookCourseFollowStepTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_step_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view there is no labeled block, and a failed lookup throws straight
   * away with title_tag's resource name in the message.
   */
  @NonNull
  public static CookCourseFollowStepTitleItemBinding bind(@NonNull View rootView) {
    int id = R.id.title_tag;
    CookTagView titleTag = (CookTagView) ViewBindings.findChildViewById(rootView, id);
    if (titleTag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    // The root cast runs after the child is found, so a root that is not a FrameLayout throws
    // ClassCastException rather than the missing-view error.
    return new CookCourseFollowStepTitleItemBinding((FrameLayout) rootView, titleTag);
  }
}
