/*
 * Binds the goods set tab item layout, a LinearLayout holding an indicator image and a shadowed
 * tab button. Callers either inflate through one of the two overloads or bind an existing view.
 * Both paths end in bind, which requires indicator and tab to exist below the root.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeGoodsSetTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ShadowButton tab;

  public CookHomeGoodsSetTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicator, @NonNull ShadowButton tab) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsSetTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsSetTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens after inflation and only when
    // attachToParent is set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.cook_home_goods_set_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsSetTabItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab;
      // This is reached only after indicator was found, so an error naming tab means indicator
      // exists.
      ShadowButton tab = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so it must be a LinearLayout.
      return new CookHomeGoodsSetTabItemBinding((LinearLayout) rootView, indicator, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
