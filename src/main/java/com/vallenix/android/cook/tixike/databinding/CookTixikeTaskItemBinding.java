/*
 * Inflates or wraps the cook_tixike_task_item layout and exposes its root ConstraintLayout and
 * thirteen child views, among them an SVGA animation view, a CardView around the cover image and a
 * Group helper. bind resolves each child by id in alphabetical order and constructs the binding
 * only when all thirteen are found; the first missing one aborts with a NullPointerException that
 * names its id. Both inflate overloads pass through bind, so every binding made through them holds
 * views from one inflated tree.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView lessonActionBtnText;

  @NonNull
  public final ShadowConstraintLayout lessonActionContainer;

  /**
   * An SVGAImageView from the svgaplayer library; the binding only holds the view and neither
   * loads nor starts an animation.
   */
  @NonNull
  public final SVGAImageView lessonActionSvga;

  @NonNull
  public final ImageView lessonCover;

  /**
   * The CardView that contains the cover image; both are bound separately, so the caller can style
   * the wrapper and set the image independently.
   */
  @NonNull
  public final CardView lessonCoverWrapper;

  @NonNull
  public final TextView lessonStatus;

  @NonNull
  public final ShadowConstraintLayout lessonStatusContainer;

  @NonNull
  public final ImageView lessonStatusIcon;

  @NonNull
  public final ShadowImageView lessonTeacherAvatar;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, so the
   * teacher-related views can be toggled through this single field.
   */
  @NonNull
  public final Group lessonTeacherGroup;

  @NonNull
  public final TextView lessonTeacherName;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final TextView lessonTitle;

  /**
   * Takes the root and all thirteen children in the same order bind resolves them; it stores them
   * without checks.
   */
  public CookTixikeTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lessonActionBtnText,
      @NonNull ShadowConstraintLayout lessonActionContainer, @NonNull SVGAImageView lessonActionSvga,
      @NonNull ImageView lessonCover, @NonNull CardView lessonCoverWrapper,
      @NonNull TextView lessonStatus, @NonNull ShadowConstraintLayout lessonStatusContainer,
      @NonNull ImageView lessonStatusIcon, @NonNull ShadowImageView lessonTeacherAvatar,
      @NonNull Group lessonTeacherGroup, @NonNull TextView lessonTeacherName,
      @NonNull TextView lessonTime, @NonNull TextView lessonTitle) {
    this.rootView = rootView;
    this.lessonActionBtnText = lessonActionBtnText;
    this.lessonActionContainer = lessonActionContainer;
    this.lessonActionSvga = lessonActionSvga;
    this.lessonCover = lessonCover;
    this.lessonCoverWrapper = lessonCoverWrapper;
    this.lessonStatus = lessonStatus;
    this.lessonStatusContainer = lessonStatusContainer;
    this.lessonStatusIcon = lessonStatusIcon;
    this.lessonTeacherAvatar = lessonTeacherAvatar;
    this.lessonTeacherGroup = lessonTeacherGroup;
    this.lessonTeacherName = lessonTeacherName;
    this.lessonTime = lessonTime;
    this.lessonTitle = lessonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the inflated root, not the parent, is returned
    // and passed to bind; parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.cook_tixike_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, skipping the
    // constructor.
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both lesson_cover
      // and lesson_title absent, lesson_cover is named.
      id = R.id.lesson_action_btn_text;
      TextView lessonActionBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonActionBtnText == null) {
        break missingId;
      }

      id = R.id.lesson_action_container;
      ShadowConstraintLayout lessonActionContainer =
          (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonActionContainer == null) {
        break missingId;
      }

      id = R.id.lesson_action_svga;
      // The cast throws ClassCastException if the view under this id is not an SVGAImageView.
      SVGAImageView lessonActionSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonActionSvga == null) {
        break missingId;
      }

      id = R.id.lesson_cover;
      ImageView lessonCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonCover == null) {
        break missingId;
      }

      id = R.id.lesson_cover_wrapper;
      CardView lessonCoverWrapper = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lessonCoverWrapper == null) {
        break missingId;
      }

      id = R.id.lesson_status;
      TextView lessonStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonStatus == null) {
        break missingId;
      }

      id = R.id.lesson_status_container;
      ShadowConstraintLayout lessonStatusContainer =
          (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lessonStatusContainer == null) {
        break missingId;
      }

      id = R.id.lesson_status_icon;
      ImageView lessonStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonStatusIcon == null) {
        break missingId;
      }

      id = R.id.lesson_teacher_avatar;
      ShadowImageView lessonTeacherAvatar =
          (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.lesson_teacher_group;
      // A Group is part of the view hierarchy, so it is found by id like the other children.
      Group lessonTeacherGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherGroup == null) {
        break missingId;
      }

      id = R.id.lesson_teacher_name;
      TextView lessonTeacherName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherName == null) {
        break missingId;
      }

      id = R.id.lesson_time;
      TextView lessonTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new CookTixikeTaskItemBinding((ConstraintLayout) rootView, lessonActionBtnText,
          lessonActionContainer, lessonActionSvga, lessonCover, lessonCoverWrapper, lessonStatus,
          lessonStatusContainer, lessonStatusIcon, lessonTeacherAvatar, lessonTeacherGroup,
          lessonTeacherName, lessonTime, lessonTitle);
    }
    // id still holds the failed lookup's id here; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
