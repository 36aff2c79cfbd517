/*
 * Wraps the cook_home_theme_single_bg_item layout, whose root is itself a ShadowImageView with no
 * child views. bind performs no id lookups; it casts the root and gives that same object to both
 * rootView and image.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;

import java.util.Objects;

public final class CookHomeThemeSingleBgItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final com.vallenix.android.ui.shadow.ShadowImageView rootView;
  @NonNull
  public final com.vallenix.android.ui.shadow.ShadowImageView image;

  public CookHomeThemeSingleBgItemBinding(@NonNull com.vallenix.android.ui.shadow.ShadowImageView rootView,
      @NonNull com.vallenix.android.ui.shadow.ShadowImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public com.vallenix.android.ui.shadow.ShadowImageView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static CookHomeThemeSingleBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeSingleBgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the ShadowImageView itself rather than parent, which
    // bind relies on for its cast. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_theme_single_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view, which is also the image view.
   */
  @NonNull
  public static CookHomeThemeSingleBgItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView; a root of
    // another type fails on the casts below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new CookHomeThemeSingleBgItemBinding((com.vallenix.android.ui.shadow.ShadowImageView) rootView,
        (com.vallenix.android.ui.shadow.ShadowImageView) rootView);
  }
}
