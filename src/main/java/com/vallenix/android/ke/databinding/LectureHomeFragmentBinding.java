/*
 * Binds the views of the lecture home layout. inflate creates the layout, and bind wraps its root,
 * which must be a CoordinatorLayout. Unlike the other bindings, this constructor looks up each
 * child by id itself, so every field is filled by one findViewById call on the root.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.sale.home.ErrorView;

/** Holds the views of lecture_home_fragment: the header, the course tabs, the exam type bar, the pager and the error view. */
public final class LectureHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final LinearLayout header;
  @NonNull
  public final TextView location;
  @NonNull
  public final TextView search;
  @NonNull
  public final ImageView vip;
  @NonNull
  public final TextView myCourse;
  @NonNull
  public final LinearLayout tabBar;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView adjustCourse;
  @NonNull
  public final GridLayout examTypeBar;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final ErrorView errorView;

  /**
   * findViewById searches the whole tree under the root, so each field can be found at any depth,
   * not only among the root's direct children.
   */
  private LectureHomeFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    header = rootView.findViewById(R.id.header);
    location = rootView.findViewById(R.id.location);
    search = rootView.findViewById(R.id.search);
    vip = rootView.findViewById(R.id.vip);
    myCourse = rootView.findViewById(R.id.my_course);
    tabBar = rootView.findViewById(R.id.tab_bar);
    tabLayout = rootView.findViewById(R.id.tab_layout);
    adjustCourse = rootView.findViewById(R.id.adjust_course);
    examTypeBar = rootView.findViewById(R.id.exam_type_bar);
    viewPager = rootView.findViewById(R.id.view_pager);
    errorView = rootView.findViewById(R.id.error_view);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LectureHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params without adding it. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.lecture_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LectureHomeFragmentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a CoordinatorLayout.
    return new LectureHomeFragmentBinding((CoordinatorLayout) rootView);
  }
}
