/*
 * Wraps the cook_home_theme_single_more layout, a ConstraintLayout with two ShadowView
 * backgrounds, content, description and title texts, a rounded image and an item RecyclerView.
 * Both inflate overloads end in bind, which resolves the seven children by id in alphabetical
 * order. It either builds the binding or throws naming the first id not found. The constructor
 * maps its description and image parameters onto the desc and img fields.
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
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of cook_home_theme_single_more. Its fields are named after the layout's
 * ids.
 */
public final class CookHomeThemeSingleMoreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ShadowView bgBottom;

  @NonNull
  public final ShadowView bgGradient;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final com.joooonho.SelectableRoundedImageView img;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView title;

  /**
   * Stores the views unchecked. bgBottom and bgGradient share a type, as do content, description
   * and title, so a swapped argument in bind would still compile; keep the call's order aligned
   * with this signature.
   */
  public CookHomeThemeSingleMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowView bgBottom,
      @NonNull ShadowView bgGradient, @NonNull TextView content, @NonNull TextView description,
      @NonNull com.joooonho.SelectableRoundedImageView image, @NonNull RecyclerView itemList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgGradient = bgGradient;
    this.content = content;
    this.desc = description;
    this.img = image;
    this.itemList = itemList;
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
  public static CookHomeThemeSingleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeSingleMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate hand back the layout root rather than parent, so bind gets the
    // ConstraintLayout; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_theme_single_more, parent, false);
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
  public static CookHomeThemeSingleMoreBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the error path with id still set to that lookup. Only the first
    // absent view in the order bg_bottom, bg_gradient, content, desc, img, item_list, title is
    // reported.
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

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img;
      // The cast throws ClassCastException if the view under img is not a
      // SelectableRoundedImageView, instead of being reported as missing.
      com.joooonho.SelectableRoundedImageView image =
          (com.joooonho.SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a ConstraintLayout.
      return new CookHomeThemeSingleMoreBinding((ConstraintLayout) rootView, bgBottom, bgGradient, content,
          description, image, itemList, title);
    }
    // For example, a missing desc view produces a message ending in id/desc, built from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
