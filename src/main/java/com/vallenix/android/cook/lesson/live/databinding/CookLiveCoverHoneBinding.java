/*
 * Binds the same seven cover views as CookLiveCoverBinding, but inflates from the
 * cook_live_cover_hone layout. CookLiveActivityPhoneBinding calls its bind with the view found
 * under class_cover_container, so that container becomes rootView and must be a ConstraintLayout
 * holding all seven ids. bind resolves each id in field order and either returns a complete
 * binding or throws a NullPointerException naming the first missing id.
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

public final class CookLiveCoverHoneBinding implements ViewBinding {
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
   * Stores the given views without checks; bind is where absence is caught.
   */
  public CookLiveCoverHoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull SelectableRoundedImageView coverTeacherAvatar,
      @NonNull TextView coverTeacherName, @NonNull TextView coverTime,
      @NonNull ShadowView coverTimeDivider, @NonNull TextView coverTimeDuration,
      @NonNull TextView coverTitle) {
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
  public static CookLiveCoverHoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookLiveCoverHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's top view, not the parent, reaches bind and its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.cook_live_cover_hone, parent, false);
    // Needs a non-null parent when true; the view is attached before binding, so a bind failure
    // leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookLiveCoverHoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is assigned before its lookup so that on a break id still names the view that was
    // missing.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_teacher_avatar;
      // The avatar must be a SelectableRoundedImageView; any other view type at that id fails this
      // cast with ClassCastException.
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

      // When reached through CookLiveActivityPhoneBinding, rootView is the cover container, and a
      // container that is not a ConstraintLayout fails here after its children were all found.
      return new CookLiveCoverHoneBinding((ConstraintLayout) rootView, coverImage, coverTeacherAvatar,
          coverTeacherName, coverTime, coverTimeDivider, coverTimeDuration, coverTitle);
    }
    // Any failure here propagates out of the enclosing CookLiveActivityPhoneBinding.bind with this
    // cover child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
