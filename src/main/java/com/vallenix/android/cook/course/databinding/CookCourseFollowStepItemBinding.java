/*
 * Binds the cook_course_follow_step_item layout, a FrameLayout root holding two child views with
 * the ids normal and title. bind finds each child and wraps it in its own binding:
 * CookCourseFollowStepNormalItemBinding for normal and CookCourseFollowStepTitleItemBinding for
 * title. Both sub-bindings are built on every bind, so the tree must contain both children with
 * their inner views.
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
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowStepItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CookCourseFollowStepNormalItemBinding normalItem;

  @NonNull
  public final CookCourseFollowStepTitleItemBinding titleItem;

  public CookCourseFollowStepItemBinding(@NonNull FrameLayout rootView,
      @NonNull CookCourseFollowStepNormalItemBinding normalItem,
      @NonNull CookCourseFollowStepTitleItemBinding titleItem) {
    this.rootView = rootView;
    this.normalItem = normalItem;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseFollowStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and attaching is left to addView when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static CookCourseFollowStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing normal or title view breaks out with id set to that view's id. Errors raised inside
   * the nested bind calls propagate as they are.
   */
  @NonNull
  public static CookCourseFollowStepItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.normal;
      View normalItem = ViewBindings.findChildViewById(rootView, id);
      if (normalItem == null) {
        break missingId;
      }
      // The normal child must be a ConstraintLayout holding desc, play, playing_svga and step_tag,
      // or the nested bind throws its own exception.
      CookCourseFollowStepNormalItemBinding binding_normalItem = CookCourseFollowStepNormalItemBinding.bind(normalItem);

      id = R.id.title;
      View titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }
      // The title child must be a FrameLayout with a title_tag inside it, as
      // CookCourseFollowStepTitleItemBinding.bind requires.
      CookCourseFollowStepTitleItemBinding binding_titleItem = CookCourseFollowStepTitleItemBinding.bind(titleItem);

      return new CookCourseFollowStepItemBinding((FrameLayout) rootView, binding_normalItem,
          binding_titleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
