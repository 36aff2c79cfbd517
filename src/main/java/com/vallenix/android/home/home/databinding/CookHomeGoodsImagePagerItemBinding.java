/*
 * Wraps the image pager item layout, whose root is a single ImageView, and gives callers typed
 * access to it. Both inflate overloads end in bind, which only checks for null and casts, because
 * there are no child views to look up.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBinding;

public final class CookHomeGoodsImagePagerItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public CookHomeGoodsImagePagerItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and adding happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_goods_image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsImagePagerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CookHomeGoodsImagePagerItemBinding((ImageView) rootView);
  }
}
