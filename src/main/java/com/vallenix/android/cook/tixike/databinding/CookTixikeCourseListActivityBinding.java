/*
 * Binds the course list screen's two child views, a RecyclerView and a TitleBar, under a
 * ConstraintLayout root. Both inflate methods call bind, and bind looks up recycler and then
 * title_bar. If either is absent, bind throws a NullPointerException naming it rather than
 * returning a binding with a null field.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.tixike.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeCourseListActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the references without checks; bind is what guarantees none is null.
   */
  public CookTixikeCourseListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeCourseListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeCourseListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation and happens only in the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cook_tixike_course_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeCourseListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id. Because recycler is checked
    // first, a layout missing both views reports only recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new CookTixikeCourseListActivityBinding((ConstraintLayout) rootView, recycler,
          titleBar);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
