/*
 * Binds cook_home_goods_image_list_item, a layout made of a single ShadowImageView with no
 * children, so the binding holds only that root. inflate inflates it against parent without
 * attaching, adds it when asked, and bind wraps the view after a null check.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowImageView;

/** Holds the view of cook_home_goods_image_list_item: one thumbnail of a goods entry's pictures. */
public final class CookHomeGoodsImageListItemBinding implements ViewBinding {
  @NonNull
  private final ShadowImageView rootView;

  private CookHomeGoodsImageListItemBinding(@NonNull ShadowImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_home_goods_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsImageListItemBinding bind(@NonNull View rootView) {
    // Guards callers that pass null despite @NonNull; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Nothing is looked up because the root is the only view; the cast throws ClassCastException
    // if it is not a ShadowImageView.
    return new CookHomeGoodsImageListItemBinding((ShadowImageView) rootView);
  }
}
