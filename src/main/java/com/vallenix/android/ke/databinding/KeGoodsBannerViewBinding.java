/*
 * Binds the views of the banner layout. inflate creates the layout, and bind finds the image by
 * its id in the given root. That root must be a FrameLayout, or the cast fails.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallenix.android.ke.R;

/** Holds the views of ke_goods_banner_view: the banner image. */
public final class KeGoodsBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private KeGoodsBannerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeGoodsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so the root still gets the
    // parent's layout params. The root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.ke_goods_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeGoodsBannerViewBinding bind(@NonNull View rootView) {
    return new KeGoodsBannerViewBinding((FrameLayout) rootView, rootView.findViewById(R.id.banner_image));
  }
}
