/*
 * Binds the cook_course_theme_recipe_item_single_type layout to final fields: a
 * ShadowConstraintLayout root, a ShadowButton entry, a ShadowImageView and two TextViews. inflate
 * builds the tree and attaches it to parent only when asked. bind then resolves entry, img,
 * sub_title and title in that order and constructs the holder once all four are found. Compared
 * with the header-type and multi-type item bindings, it adds only the entry button. A missing
 * child stops binding with a NullPointerException naming its id.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookCourseThemeRecipeItemSingleTypeBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ShadowButton entry;

  @NonNull
  public final ShadowImageView img;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public CookCourseThemeRecipeItemSingleTypeBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ShadowButton entry, @NonNull ShadowImageView img, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.entry = entry;
    this.img = img;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseThemeRecipeItemSingleTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseThemeRecipeItemSingleTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_theme_recipe_item_single_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseThemeRecipeItemSingleTypeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checking entry first means that when several views are missing, the message names entry.
    // With entry present and sub_title absent, id ends as R.id.sub_title.
    missingId: {
      id = R.id.entry;
      ShadowButton entry = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.img;
      ShadowImageView img = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout root is another view type.
      return new CookCourseThemeRecipeItemSingleTypeBinding((ShadowConstraintLayout) rootView,
          entry, img, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
