/*
 * Binds the cook_course_theme_detail_header layout to final typed fields. inflate builds the tree,
 * optionally attaches it, and passes it to bind, which resolves the seven required children by id
 * and casts the root to ConstraintLayout. The holder is built only after every lookup succeeds, so
 * a caller never gets a partly filled instance. A missing id raises a NullPointerException that
 * names it. itemList is a RecyclerView on which this class sets no adapter or layout manager.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookCourseThemeDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowView bgBottom;

  @NonNull
  public final ShadowView bgGradient;

  @NonNull
  public final ShadowImageView collect;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public CookCourseThemeDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowView bgBottom, @NonNull ShadowView bgGradient,
      @NonNull ShadowImageView collect, @NonNull ImageView img, @NonNull RecyclerView itemList,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgGradient = bgGradient;
    this.collect = collect;
    this.img = img;
    this.itemList = itemList;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseThemeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root's layout_ attributes produce no layout params until root is added
    // to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseThemeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated against parent so it gets matching layout params, but it is not attached
    // here. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cook_course_theme_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseThemeDetailHeaderBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow field order and stop at the first null. For example, with bg_bottom and
    // bg_gradient present but collect absent, id is R.id.collect when the block exits, and that
    // name goes into the message.
    missingId: {
      id = R.id.bg_bottom;
      ShadowView bgBottom = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_gradient;
      ShadowView bgGradient = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.collect;
      ShadowImageView collect = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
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

      return new CookCourseThemeDetailHeaderBinding((ConstraintLayout) rootView, bgBottom,
          bgGradient, collect, img, itemList, subTitle, title);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. It
    // throws Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
