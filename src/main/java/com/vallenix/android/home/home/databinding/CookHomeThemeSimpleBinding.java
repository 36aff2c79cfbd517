/*
 * Wraps the cook_home_theme_simple layout: a ConstraintLayout containing a RecyclerView, a
 * subtitle and a title. Each inflate path ends in bind, which finds the three children in the
 * order list_view, sub_title, title and stops at the first one missing.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBindings;

public final class CookHomeThemeSimpleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns the given views directly; callers that build a binding this way skip bind's lookups
   * and its missing-view check.
   */
  public CookHomeThemeSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.listView = listView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static CookHomeThemeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate gets attachToRoot false so it returns the new root, which bind needs, instead of
    // parent. The later addView attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.cook_home_theme_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of an inflated layout. Throws {@link NullPointerException}
   * if a required view is missing.
   */
  @NonNull
  public static CookHomeThemeSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction; the code after it then reports id, which is
    // the id of the lookup that returned null.
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The title lookup is reached only when list_view and sub_title were both found.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new CookHomeThemeSimpleBinding((ConstraintLayout) rootView, listView, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
