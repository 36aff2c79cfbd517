/*
 * Binds the course detail screen's views to typed final fields: an app bar with a collapsing area
 * and banner, a container for the current lesson, a function bar, and a tab strip with a pager for
 * lessons. It also binds a custom title area made of a ConstraintLayout with its own close icon
 * and title text. Callers reach bind through either inflate method, or call it on a root they
 * already have. bind finds all ten children in a fixed order and throws on the first one absent,
 * so a returned binding never holds a null view.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.cook.tixike.detail.SingleLineItemLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  @NonNull
  public final ConstraintLayout currLessonContainer;

  /**
   * A SingleLineItemLayout from the detail package; bind casts the view under func_bar to this
   * type.
   */
  @NonNull
  public final SingleLineItemLayout funcBar;

  @NonNull
  public final TabLayout lessonTab;

  @NonNull
  public final ViewPager2 lessonViewPager;

  /**
   * Typed as a plain ConstraintLayout here rather than a dedicated title bar class, so its close
   * and title children are bound as separate fields.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView titleBarClose;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Takes views already found and stores them without validation; bind is the path that checks
   * them.
   */
  public CookTixikeDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView banner,
      @NonNull CollapsingToolbarLayout collapsingBar,
      @NonNull ConstraintLayout currLessonContainer, @NonNull SingleLineItemLayout funcBar,
      @NonNull TabLayout lessonTab, @NonNull ViewPager2 lessonViewPager,
      @NonNull ConstraintLayout titleBar, @NonNull ImageView titleBarClose,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.collapsingBar = collapsingBar;
    this.currLessonContainer = currLessonContainer;
    this.funcBar = funcBar;
    this.lessonTab = lessonTab;
    this.lessonViewPager = lessonViewPager;
    this.titleBar = titleBar;
    this.titleBarClose = titleBarClose;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lets the inflater compute the root's layout params; the view is
    // never attached here.
    View root = inflater.inflate(R.layout.cook_tixike_detail_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left on that view, and the error path below reports it.
    // Lookups run from app_bar to title_bar_title, so if both banner and lesson_tab were missing,
    // only banner would be reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.collapsing_bar;
      // CollapsingToolbarLayout is a Material Components class; a view of any other type under
      // collapsing_bar makes this cast throw ClassCastException.
      CollapsingToolbarLayout collapsingBar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.curr_lesson_container;
      ConstraintLayout currLessonContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currLessonContainer == null) {
        break missingId;
      }

      id = R.id.func_bar;
      SingleLineItemLayout funcBar =
          (SingleLineItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (funcBar == null) {
        break missingId;
      }

      id = R.id.lesson_tab;
      TabLayout lessonTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonTab == null) {
        break missingId;
      }

      id = R.id.lesson_view_pager;
      ViewPager2 lessonViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (lessonViewPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The view under title_bar must be a ConstraintLayout in this layout, or the cast fails.
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_close;
      ImageView titleBarClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarClose == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's top
      // view is another type.
      return new CookTixikeDetailActivityBinding((ConstraintLayout) rootView, appBar, banner,
          collapsingBar, currLessonContainer, funcBar, lessonTab, lessonViewPager, titleBar,
          titleBarClose, titleBarTitle);
    }
    // Maps the id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
