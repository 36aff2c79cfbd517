/*
 * Wraps the cook_home_theme_single_image_item layout, whose only view is its ShadowImageView root.
 * bind does no child lookups; it null-checks and casts the root, and both inflate overloads end
 * there.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;

import java.util.Objects;

public final class CookHomeThemeSingleImageItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final com.vallenix.android.ui.shadow.ShadowImageView rootView;

  public CookHomeThemeSingleImageItemBinding(@NonNull com.vallenix.android.ui.shadow.ShadowImageView rootView) {
    this.rootView = rootView;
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
  public static CookHomeThemeSingleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds it to {@code parent}.
   */
  @NonNull
  public static CookHomeThemeSingleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the image view itself rather than parent, which the cast in bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cook_home_theme_single_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view.
   */
  @NonNull
  public static CookHomeThemeSingleImageItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root of another type
    // fails with ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");
    return new CookHomeThemeSingleImageItemBinding((com.vallenix.android.ui.shadow.ShadowImageView) rootView);
  }
}
