/*
 * Wraps the cook_home_theme_list_fragment layout so callers reach its five child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id under the root, casts it to its field type and passes all of
 * them to the constructor. The root itself must be a FrameLayout, and the binding keeps no state
 * beyond these final references.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBindings;

public final class CookHomeThemeListFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Outermost view of the layout, also returned by getRoot; the child fields below all sit inside
   * it.
   */
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final com.vallenix.android.ui.recyclerview.BetterGesturesRecyclerView listView;

  @NonNull
  public final TextView prePublishMode;

  @NonNull
  public final com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout pullDownRefreshLayout;

  @NonNull
  public final android.widget.ImageView recipeCatEntry;

  /**
   * Stores the given views as they are, with no checks, so a caller that already holds the views
   * can build a binding without the id lookups in bind.
   */
  public CookHomeThemeListFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView listItemTitle,
      @NonNull com.vallenix.android.ui.recyclerview.BetterGesturesRecyclerView listView,
      @NonNull TextView prePublishMode,
      @NonNull com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout pullDownRefreshLayout,
      @NonNull android.widget.ImageView recipeCatEntry) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
    this.listView = listView;
    this.prePublishMode = prePublishMode;
    this.pullDownRefreshLayout = pullDownRefreshLayout;
    this.recipeCatEntry = recipeCatEntry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static CookHomeThemeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout root rather than
    // parent. parent, when present, still supplies layout parameters, and the optional add below
    // attaches that same root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.cook_home_theme_list_fragment, parent, false);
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
  public static CookHomeThemeListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id always
    // holds the last id tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.list_item_title;
      // A view found under this id but of another type makes the cast throw ClassCastException
      // rather than reach the missing-view path.
      TextView listItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.list_view;
      com.vallenix.android.ui.recyclerview.BetterGesturesRecyclerView listView =
          (com.vallenix.android.ui.recyclerview.BetterGesturesRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pre_publish_mode;
      TextView prePublishMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prePublishMode == null) {
        break missingId;
      }

      id = R.id.pull_down_refresh_layout;
      com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout pullDownRefreshLayout =
          (com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout) ViewBindings.findChildViewById(rootView,
              id);
      if (pullDownRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recipe_cat_entry;
      android.widget.ImageView recipeCatEntry =
          (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recipeCatEntry == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new CookHomeThemeListFragmentBinding((FrameLayout) rootView, listItemTitle, listView, prePublishMode,
          pullDownRefreshLayout, recipeCatEntry);
    }
    // getResourceName turns the numeric id into its readable name; for example, a missing list
    // view yields a name of the form package:id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
