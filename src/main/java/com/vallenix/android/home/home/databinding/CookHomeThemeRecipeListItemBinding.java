/*
 * Wraps the cook_home_theme_recipe_list_item layout, a ConstraintLayout with a description text, a
 * rounded image and a title. Both inflate overloads end in bind, which finds the three children by
 * id, casts them and passes them to the constructor.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of cook_home_theme_recipe_list_item. Its fields are named after the
 * layout's ids.
 */
public final class CookHomeThemeRecipeListItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView desc;

  @NonNull
  public final com.joooonho.SelectableRoundedImageView img;

  @NonNull
  public final TextView title;

  /**
   * Stores the views unchecked; the parameters description and image land in desc and img, so keep
   * that mapping if parameters are renamed or reordered.
   */
  public CookHomeThemeRecipeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull com.joooonho.SelectableRoundedImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = description;
    this.img = image;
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
  public static CookHomeThemeRecipeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeRecipeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to inflate returns the item's own root instead of parent; parent only lends
    // layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_theme_recipe_list_item, parent, false);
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
  public static CookHomeThemeRecipeListItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path, where id still names the view that was
    // missing. Lookups go desc, img, title, so only the first absent one is reported.
    missingId: {
      id = R.id.desc;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img;
      com.joooonho.SelectableRoundedImageView image =
          (com.joooonho.SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; a different root type throws ClassCastException.
      return new CookHomeThemeRecipeListItemBinding((ConstraintLayout) rootView, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
