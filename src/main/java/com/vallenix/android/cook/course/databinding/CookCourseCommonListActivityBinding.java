/*
 * Binds the cook_course_common_list_activity layout: a ConstraintLayout root with a TabLayout, a
 * TitleBar, back and delete images, and an FbViewPager. The one-argument inflate forwards with no
 * parent; the three-argument form inflates detached, optionally adds the root, and calls bind.
 * bind looks up five IDs in a fixed order and stops at the first null, so the thrown message names
 * exactly one missing view even if several are absent.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseCommonListActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Held separately from titleBar; bind finds it by its own ID under the root rather than through
   * the TitleBar object.
   */
  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final ImageView titleBarDelete;

  @NonNull
  public final FbViewPager viewPager;

  public CookCourseCommonListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ImageView titleBarBack,
      @NonNull ImageView titleBarDelete, @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleBarBack = titleBarBack;
    this.titleBarDelete = titleBarDelete;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseCommonListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseCommonListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so this call returns the inflated
    // root for bind and never the parent.
    View root = inflater.inflate(R.layout.cook_course_common_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseCommonListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order is tab_layout, title_bar, title_bar_back, title_bar_delete, view_pager; for
    // example, with both title_bar_back and view_pager missing, the message names only
    // title_bar_back.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageView titleBarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_delete;
      ImageView titleBarDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarDelete == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FbViewPager viewPager = (FbViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is the only check on the root's type.
      return new CookCourseCommonListActivityBinding((ConstraintLayout) rootView, tabLayout,
          titleBar, titleBarBack, titleBarDelete, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
