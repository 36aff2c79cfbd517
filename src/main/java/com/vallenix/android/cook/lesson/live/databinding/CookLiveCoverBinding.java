/*
 * Binds the seven views of the cook_live_cover layout: a cover image, a SelectableRoundedImageView
 * avatar, name, title, time and duration texts, and a ShadowView divider under a ConstraintLayout
 * root. inflate builds the tree from cook_live_cover, optionally adds it to a parent, then calls
 * bind. bind resolves each id in field order and either returns a complete binding or throws a
 * NullPointerException naming the first missing id. It checks only ids and view types, not which
 * layout produced the tree, and CookLiveCoverHoneBinding looks up the same seven ids.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowView;
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SelectableRoundedImageView coverTeacherAvatar;

  @NonNull
  public final TextView coverTeacherName;

  @NonNull
  public final TextView coverTime;

  @NonNull
  public final ShadowView coverTimeDivider;

  @NonNull
  public final TextView coverTimeDuration;

  @NonNull
  public final TextView coverTitle;

  /**
   * Stores the views exactly as given; only bind checks that they exist.
   */
  public CookLiveCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull SelectableRoundedImageView coverTeacherAvatar, @NonNull TextView coverTeacherName,
      @NonNull TextView coverTime, @NonNull ShadowView coverTimeDivider,
      @NonNull TextView coverTimeDuration, @NonNull TextView coverTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverTeacherAvatar = coverTeacherAvatar;
    this.coverTeacherName = coverTeacherName;
    this.coverTime = coverTime;
    this.coverTimeDivider = coverTimeDivider;
    this.coverTimeDuration = coverTimeDuration;
    this.coverTitle = coverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookLiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the cover's own ConstraintLayout,
    // the type bind casts it to.
    View root = inflater.inflate(R.layout.cook_live_cover, parent, false);
    // parent must be non-null here, since addView is called on it before bind checks anything.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveCoverBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each lookup so a break leaves the failing view's id for the message.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_teacher_avatar;
      // A plain ImageView at cover_teacher_avatar would throw ClassCastException here, not the
      // missing-view error.
      SelectableRoundedImageView coverTeacherAvatar = (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.cover_teacher_name;
      TextView coverTeacherName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverTeacherName == null) {
        break missingId;
      }

      id = R.id.cover_time;
      TextView coverTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverTime == null) {
        break missingId;
      }

      id = R.id.cover_time_divider;
      ShadowView coverTimeDivider = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (coverTimeDivider == null) {
        break missingId;
      }

      id = R.id.cover_time_duration;
      TextView coverTimeDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverTimeDuration == null) {
        break missingId;
      }

      id = R.id.cover_title;
      TextView coverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all seven children are found.
      return new CookLiveCoverBinding((ConstraintLayout) rootView, coverImage, coverTeacherAvatar,
          coverTeacherName, coverTime, coverTimeDivider, coverTimeDuration, coverTitle);
    }
    // Reached only after a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
