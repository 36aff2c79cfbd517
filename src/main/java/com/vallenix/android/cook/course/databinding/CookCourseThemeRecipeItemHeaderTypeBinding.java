/*
 * Binds the cook_course_theme_recipe_item_header_type layout, a ShadowConstraintLayout root
 * holding an image and two text views, to final typed fields. inflate builds the tree and
 * optionally attaches it. bind then resolves img, sub_title and title in that order and builds the
 * holder only when all three exist. Otherwise it throws a NullPointerException naming the first
 * missing id. The field set and lookup order match the multi-type item binding; only the layout
 * resource differs.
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

public final class CookCourseThemeRecipeItemHeaderTypeBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ShadowImageView img;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public CookCourseThemeRecipeItemHeaderTypeBinding(@NonNull ShadowConstraintLayout rootView,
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
  public static CookCourseThemeRecipeItemHeaderTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseThemeRecipeItemHeaderTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated against parent for layout params but not attached. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cook_course_theme_recipe_item_header_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseThemeRecipeItemHeaderTypeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // If img and sub_title resolve but title does not, id holds R.id.title on exit and the message
    // names it.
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

      // The cast requires the layout root to be a ShadowConstraintLayout.
      return new CookCourseThemeRecipeItemHeaderTypeBinding((ShadowConstraintLayout) rootView, img,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
