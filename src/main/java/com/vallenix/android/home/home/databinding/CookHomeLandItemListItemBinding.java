/*
 * Binds the land list item layout: a constraint layout with a title, a description and a
 * SelectableRoundedImageView from an external library. Both inflate overloads return through bind.
 * bind resolves desc, img and title in that order and throws on the first one that is missing.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.home.home.R;
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeLandItemListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Its type comes from an external image view package, so the layout's img view must be that
   * class, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView img;

  @NonNull
  public final TextView title;

  public CookHomeLandItemListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull SelectableRoundedImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeLandItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeLandItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching is done next, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_land_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeLandItemListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      SelectableRoundedImageView img = (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level view must be a
      // ConstraintLayout.
      return new CookHomeLandItemListItemBinding((ConstraintLayout) rootView, desc, img, title);
    }
    // For example, if img is missing, desc succeeds, the block breaks with id set to R.id.img, and
    // that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
