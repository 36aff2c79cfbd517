/*
 * Binds the set goods item layout, a FrameLayout holding a shadowed image and a shadowed button.
 * Both inflate overloads go through bind, which checks image before name and throws on the first
 * missing one, so every built instance has both fields non-null.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeGoodsSetGoodsItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowImageView image;

  @NonNull
  public final ShadowButton name;

  public CookHomeGoodsSetGoodsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowImageView image, @NonNull ShadowButton name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsSetGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsSetGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching, so it gets the parent's layout
    // params. It is added afterwards only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cook_home_goods_set_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsSetGoodsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ShadowImageView image = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      ShadowButton name = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout's top-level view must be a FrameLayout for this cast. The children must also be
      // a ShadowImageView and a ShadowButton, or the earlier casts throw ClassCastException.
      return new CookHomeGoodsSetGoodsItemBinding((FrameLayout) rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
