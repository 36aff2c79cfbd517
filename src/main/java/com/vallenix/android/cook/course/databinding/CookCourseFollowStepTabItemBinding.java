/*
 * Binds the cook_course_follow_step_tab_item layout: a ConstraintLayout with two CookTagView tags
 * named selected and unselected, an ImageView background for the selected tag, a ShadowButton
 * title and a ShadowView icon. Both tags are required, so the layout must contain each of them
 * whatever state a caller later shows. The inflate overloads end in bind, which resolves the five
 * ids in alphabetical order and throws on the first that is absent.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A bind call either returns a binding with all five child views found or throws, and the fields
 * are final, so they never change after construction.
 */
public final class CookCourseFollowStepTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CookTagView partSelectedTag;

  @NonNull
  public final ImageView partSelectedTagBg;

  @NonNull
  public final ShadowButton partTitle;

  @NonNull
  public final CookTagView partUnselectedTag;

  @NonNull
  public final ShadowView selectedIcon;

  public CookCourseFollowStepTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CookTagView partSelectedTag, @NonNull ImageView partSelectedTagBg,
      @NonNull ShadowButton partTitle, @NonNull CookTagView partUnselectedTag,
      @NonNull ShadowView selectedIcon) {
    this.rootView = rootView;
    this.partSelectedTag = partSelectedTag;
    this.partSelectedTagBg = partSelectedTagBg;
    this.partTitle = partTitle;
    this.partUnselectedTag = partUnselectedTag;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseFollowStepTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is given the parent only for layout params, and attaching happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static CookCourseFollowStepTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_follow_step_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the id being searched for, so a break out of missingId
   * reports the right view. For example, if part_selected_tag and part_selected_tag_bg are found
   * but part_title is not, the message names part_title, and the unselected tag and the icon are
   * never looked up.
   */
  @NonNull
  public static CookCourseFollowStepTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.part_selected_tag;
      CookTagView partSelectedTag = (CookTagView) ViewBindings.findChildViewById(rootView, id);
      if (partSelectedTag == null) {
        break missingId;
      }

      id = R.id.part_selected_tag_bg;
      ImageView partSelectedTagBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (partSelectedTagBg == null) {
        break missingId;
      }

      id = R.id.part_title;
      // The part_title view must be a ShadowButton; any other class throws ClassCastException
      // instead of the missing-view error.
      ShadowButton partTitle = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (partTitle == null) {
        break missingId;
      }

      id = R.id.part_unselected_tag;
      CookTagView partUnselectedTag = (CookTagView) ViewBindings.findChildViewById(rootView, id);
      if (partUnselectedTag == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ShadowView selectedIcon = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found.
      return new CookCourseFollowStepTabItemBinding((ConstraintLayout) rootView, partSelectedTag,
          partSelectedTagBg, partTitle, partUnselectedTag, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
