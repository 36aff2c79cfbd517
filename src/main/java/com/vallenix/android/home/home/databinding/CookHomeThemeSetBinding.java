/*
 * Wraps the cook_home_theme_set layout, a ConstraintLayout holding a RecyclerView of themes and a
 * title text. Inflation funnels into bind, which resolves both children by id and builds the
 * binding, or throws naming the first id it could not find.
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

public final class CookHomeThemeSetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final TextView title;

  /**
   * Keeps the passed views unchanged; no lookups or checks happen here.
   */
  public CookHomeThemeSetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView themeList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.themeList = themeList;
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
  public static CookHomeThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the call returns this layout's root, not parent; parent, when given,
    // still shapes the layout parameters. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cook_home_theme_set, parent, false);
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
  public static CookHomeThemeSetBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the block is left early, and id, set just before the failed lookup,
    // becomes the name in the exception. For example, if theme_list is absent, title is never
    // looked up.
    missingId: {
      id = R.id.theme_list;
      RecyclerView themeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (themeList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new CookHomeThemeSetBinding((ConstraintLayout) rootView, themeList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
