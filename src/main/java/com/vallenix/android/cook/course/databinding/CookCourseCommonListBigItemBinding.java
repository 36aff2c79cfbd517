/*
 * Binds the cook_course_common_list_big_item layout to typed fields under a ConstraintLayout root:
 * a ShadowFrameLayout edit container, an edit_selected image, a ShadowImageView image, a
 * ShadowView selected background, and subtitle and title texts. inflate inflates the layout
 * without attaching, adds the root to the parent only when attachToParent is true, and hands it to
 * bind. bind resolves the six IDs in turn and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseCommonListBigItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Its type comes from the cast in bind, so the layout element under edit_container must be a
   * ShadowFrameLayout.
   */
  @NonNull
  public final ShadowFrameLayout editContainer;

  @NonNull
  public final ImageView editSelected;

  @NonNull
  public final ShadowImageView img;

  @NonNull
  public final ShadowView selectedBg;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public CookCourseCommonListBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowFrameLayout editContainer, @NonNull ImageView editSelected,
      @NonNull ShadowImageView img, @NonNull ShadowView selectedBg, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.editContainer = editContainer;
    this.editSelected = editSelected;
    this.img = img;
    this.selectedBg = selectedBg;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseCommonListBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseCommonListBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root's own layout_ attributes produce no layout params, so callers
    // that need them pass the parent with attachToParent false.
    View root = inflater.inflate(R.layout.cook_course_common_list_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseCommonListBigItemBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup so that after a break it identifies the view that was
    // null; the six steps run edit_container, edit_selected, img, selected_bg, sub_title, title.
    missingId: {
      id = R.id.edit_container;
      ShadowFrameLayout editContainer =
          (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_selected;
      ImageView editSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editSelected == null) {
        break missingId;
      }

      id = R.id.img;
      ShadowImageView img = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      ShadowView selectedBg = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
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

      // Every child passed here was checked non-null above, matching the @NonNull fields.
      return new CookCourseCommonListBigItemBinding((ConstraintLayout) rootView, editContainer,
          editSelected, img, selectedBg, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
