/*
 * Wraps the cook_home_theme_single layout, a LinearLayout with two ShadowView backgrounds, a
 * ShadowConstraintLayout of images, a ViewPager2, an item RecyclerView and three text views. Both
 * inflate overloads end in bind, which looks up the eight children in alphabetical id order, casts
 * each to its field type and passes them to the constructor. The first lookup that returns null
 * ends binding with an exception naming that id, so bind never returns a partial binding.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBindings;

public final class CookHomeThemeSingleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ShadowView bgBottom;

  @NonNull
  public final ShadowView bgGradient;

  @NonNull
  public final ShadowConstraintLayout images;

  @NonNull
  public final ViewPager2 imgPager;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns the nine views in parameter order with no checks. Several parameters share a type, so
   * a swapped argument in bind's call would still compile; keep that call aligned with this
   * signature.
   */
  public CookHomeThemeSingleBinding(@NonNull LinearLayout rootView, @NonNull ShadowView bgBottom,
      @NonNull ShadowView bgGradient, @NonNull ShadowConstraintLayout images, @NonNull ViewPager2 imgPager,
      @NonNull RecyclerView itemList, @NonNull TextView subTitle, @NonNull TextView themeTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgGradient = bgGradient;
    this.images = images;
    this.imgPager = imgPager;
    this.itemList = itemList;
    this.subTitle = subTitle;
    this.themeTitle = themeTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static CookHomeThemeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Using false here returns the layout root itself, which bind must receive; parent only
    // provides layout parameters, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cook_home_theme_single, parent, false);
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
  public static CookHomeThemeSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path, where id holds that lookup's id. For example,
    // if img_pager is absent, bg_bottom, bg_gradient and images were found, the last four are
    // never searched, and the message names img_pager.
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

      id = R.id.images;
      // A view with this id that is not a ShadowConstraintLayout throws ClassCastException instead
      // of taking the missing-view path.
      ShadowConstraintLayout images = (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.img_pager;
      ViewPager2 imgPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imgPager == null) {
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

      id = R.id.theme_title;
      TextView themeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CookHomeThemeSingleBinding((LinearLayout) rootView, bgBottom, bgGradient, images, imgPager, itemList,
          subTitle, themeTitle, title);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
