/*
 * Binds cook_home_theme_video, keeping its root LinearLayout and nine child views as public final
 * fields. inflate inflates without attaching, adds the root to parent when asked, and passes it to
 * bind. bind looks the nine children up by id in a fixed order and builds the binding only once
 * all of them are found.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of cook_home_theme_video, the video theme row: the video box (the player and
 * the mask over it), the title and subtitle, and the collect, comment, recipe and follow buttons.
 */
public final class CookHomeThemeVideoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView collect;
  @NonNull
  public final ImageView comment;
  @NonNull
  public final ImageView follow;
  @NonNull
  public final View mask;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final ImageView recipeEntry;
  @NonNull
  public final TextView subTitle;
  @NonNull
  public final TextView title;
  @NonNull
  public final FrameLayout video;

  public CookHomeThemeVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView collect,
      @NonNull ImageView comment, @NonNull ImageView follow, @NonNull View mask,
      @NonNull PlayerView playerView, @NonNull ImageView recipeEntry, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull FrameLayout video) {
    this.rootView = rootView;
    this.collect = collect;
    this.comment = comment;
    this.follow = follow;
    this.mask = mask;
    this.playerView = playerView;
    this.recipeEntry = recipeEntry;
    this.subTitle = subTitle;
    this.title = title;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeThemeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeThemeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_theme_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of an inflated layout. Throws {@link NullPointerException} naming the
   * first missing view.
   */
  @NonNull
  public static CookHomeThemeVideoBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    // A labeled block: each missing view breaks out to the throw below, and the block cannot end
    // any other way because its last step returns.
    missingId: {
      // Lookups run as collect, comment, follow, mask, player_view, recipe_entry, sub_title,
      // title, video; if comment and title are both missing, the message names comment, since the
      // first break wins.
      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.mask;
      // Looked up as a plain View, so a view of any type with this id is accepted.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recipe_entry;
      ImageView recipeEntry = ViewBindings.findChildViewById(rootView, id);
      if (recipeEntry == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new CookHomeThemeVideoBinding((LinearLayout) rootView, collect, comment, follow, mask,
          playerView, recipeEntry, subTitle, title, video);
    }
    // getResourceName gives the full package:type/entry form of the failed id, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
