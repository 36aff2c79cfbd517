/*
 * Binds the goods item layout. Its root is a shadowed constraint layout holding a title,
 * expandable text, an image list, an image pager inside a shadowed wrapper, a background shade and
 * an included status bar. Callers inflate or bind once, then reach each child through the final
 * fields. bind checks the children in a fixed order and stops at the first missing one. The status
 * bar child goes to CookHomeGoodsItemStatusBarBinding.bind, so its own required children are
 * checked as part of this bind.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.home.home.R;
import com.vallenix.android.home.home.goods.ExpandableTextView;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeGoodsItemBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ShadowView bgShade;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final ShadowConstraintLayout imageWrapper;

  /**
   * A nested binding for the included status bar, built from the status_bar child during bind
   * instead of kept as a raw view.
   */
  @NonNull
  public final CookHomeGoodsItemStatusBarBinding statusBar;

  @NonNull
  public final TextView title;

  public CookHomeGoodsItemBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ShadowView bgShade, @NonNull ExpandableTextView content,
      @NonNull RecyclerView imageList, @NonNull ViewPager2 imagePager,
      @NonNull ShadowConstraintLayout imageWrapper,
      @NonNull CookHomeGoodsItemStatusBarBinding statusBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgShade = bgShade;
    this.content = content;
    this.imageList = imageList;
    this.imagePager = imagePager;
    this.imageWrapper = imageWrapper;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply to the inflated root. Attaching is done
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so a break out of this labelled block leaves it naming
    // the missing view for the message below.
    missingId: {
      id = R.id.bg_shade;
      ShadowView bgShade = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (bgShade == null) {
        break missingId;
      }

      id = R.id.content;
      ExpandableTextView content = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.image_pager;
      ViewPager2 imagePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      ShadowConstraintLayout imageWrapper = (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // This stays a plain View because the status bar binding checks it separately, casting it to
      // FrameLayout and looking up its five children. If one of those is missing, that bind throws
      // before title is checked.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      CookHomeGoodsItemStatusBarBinding binding_statusBar = CookHomeGoodsItemStatusBarBinding.bind(statusBar);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CookHomeGoodsItemBinding((ShadowConstraintLayout) rootView, bgShade, content,
          imageList, imagePager, imageWrapper, binding_statusBar, title);
    }
    // For example, if image_pager is absent, id still equals R.id.image_pager, and the message
    // ends with its full resource name in package:id/image_pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
