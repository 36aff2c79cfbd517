/*
 * Binds the cook_course_theme_recipe_item_multi_type layout to final fields for its
 * ShadowConstraintLayout root, a ShadowImageView and two TextViews. Control runs from inflate to
 * bind: the inflater builds the tree, the tree is attached to parent only on request, and bind
 * resolves img, sub_title and title before constructing the holder. It differs from the
 * header-type item binding only in the layout it inflates.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookCourseThemeRecipeItemMultiTypeBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ShadowImageView img;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public CookCourseThemeRecipeItemMultiTypeBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ShadowImageView img, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static CookCourseThemeRecipeItemMultiTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout_ attributes, so whatever
    // adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseThemeRecipeItemMultiTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_course_theme_recipe_item_multi_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseThemeRecipeItemMultiTypeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups stop at the first null. For example, a missing img leaves id as R.id.img, and
    // sub_title and title are then never searched for.
    missingId: {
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

      return new CookCourseThemeRecipeItemMultiTypeBinding((ShadowConstraintLayout) rootView, img,
          subTitle, title);
    }
    // getResourceName gives a name of the form package:id/entry for the message. It throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
