/*
 * Inflates or wraps the cook_tixike_task_big_card_item layout and exposes its root
 * ConstraintLayout plus twenty-one child views as final fields: text and image views,
 * shadow-styled containers and buttons, a RecyclerView and three ConstraintLayout Group helpers.
 * Both inflate overloads pass the new root to bind, which fetches each child by id in a fixed
 * sequence and calls the constructor only when none is missing. The first absent view ends the
 * sequence with a NullPointerException naming that id, so a partly filled binding is never
 * returned.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeTaskBigCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowConstraintLayout bottomCard;

  @NonNull
  public final ShadowLinearLayout goToLesson;

  @NonNull
  public final TextView goToLessonText;

  @NonNull
  public final ShadowImageView lessonCover;

  @NonNull
  public final ShadowButton lessonEntry;

  @NonNull
  public final ShadowButton lessonReport;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * caller can show or hide those views together through this one field.
   */
  @NonNull
  public final Group lessonStepListGroup;

  @NonNull
  public final ShadowImageView lessonTeacherAvatar;

  @NonNull
  public final TextView lessonTeacherName;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final TextView practiceLessonProgressTip;

  @NonNull
  public final ImageView practiceLessonProgressTipIcon;

  @NonNull
  public final ImageView practiceLessonProgressTipRight;

  /**
   * The binding attaches no adapter or items to this list; the caller must supply them before
   * anything is shown.
   */
  @NonNull
  public final RecyclerView practiceLessonStepList;

  @NonNull
  public final ShadowButton prepareMaterialBtn;

  @NonNull
  public final ImageView prepareMaterialBtnArrow;

  /**
   * Another Group helper; its visibility is applied to every view it references in the layout.
   */
  @NonNull
  public final Group prepareMaterialGroup;

  @NonNull
  public final TextView prepareMaterialTip;

  @NonNull
  public final ImageView prepareMaterialTipRight;

  /**
   * Group helper like the two above; views listed in it follow its visibility.
   */
  @NonNull
  public final Group teacherGroup;

  /**
   * Stores the references and does no checks of its own; bind is the path that guarantees every
   * reference comes from the same inflated root.
   */
  public CookTixikeTaskBigCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowConstraintLayout bottomCard, @NonNull ShadowLinearLayout goToLesson,
      @NonNull TextView goToLessonText, @NonNull ShadowImageView lessonCover,
      @NonNull ShadowButton lessonEntry, @NonNull ShadowButton lessonReport,
      @NonNull Group lessonStepListGroup, @NonNull ShadowImageView lessonTeacherAvatar,
      @NonNull TextView lessonTeacherName, @NonNull TextView lessonTime,
      @NonNull TextView lessonTitle, @NonNull TextView practiceLessonProgressTip,
      @NonNull ImageView practiceLessonProgressTipIcon,
      @NonNull ImageView practiceLessonProgressTipRight,
      @NonNull RecyclerView practiceLessonStepList, @NonNull ShadowButton prepareMaterialBtn,
      @NonNull ImageView prepareMaterialBtnArrow, @NonNull Group prepareMaterialGroup,
      @NonNull TextView prepareMaterialTip, @NonNull ImageView prepareMaterialTipRight,
      @NonNull Group teacherGroup) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.goToLesson = goToLesson;
    this.goToLessonText = goToLessonText;
    this.lessonCover = lessonCover;
    this.lessonEntry = lessonEntry;
    this.lessonReport = lessonReport;
    this.lessonStepListGroup = lessonStepListGroup;
    this.lessonTeacherAvatar = lessonTeacherAvatar;
    this.lessonTeacherName = lessonTeacherName;
    this.lessonTime = lessonTime;
    this.lessonTitle = lessonTitle;
    this.practiceLessonProgressTip = practiceLessonProgressTip;
    this.practiceLessonProgressTipIcon = practiceLessonProgressTipIcon;
    this.practiceLessonProgressTipRight = practiceLessonProgressTipRight;
    this.practiceLessonStepList = practiceLessonStepList;
    this.prepareMaterialBtn = prepareMaterialBtn;
    this.prepareMaterialBtnArrow = prepareMaterialBtnArrow;
    this.prepareMaterialGroup = prepareMaterialGroup;
    this.prepareMaterialTip = prepareMaterialTip;
    this.prepareMaterialTipRight = prepareMaterialTipRight;
    this.teacherGroup = teacherGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static CookTixikeTaskBigCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeTaskBigCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of the parent, so bind and its
    // ConstraintLayout cast get the right view; parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.cook_tixike_task_big_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeTaskBigCardItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with break,
    // skipping the constructor call.
    missingId: {
      // Lookups run in the alphabetical order of the id names, and only the first missing one is
      // reported: with both lesson_cover and teacher_group absent, the message names lesson_cover.
      id = R.id.bottom_card;
      ShadowConstraintLayout bottomCard =
          (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.go_to_lesson;
      ShadowLinearLayout goToLesson = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goToLesson == null) {
        break missingId;
      }

      id = R.id.go_to_lesson_text;
      TextView goToLessonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goToLessonText == null) {
        break missingId;
      }

      id = R.id.lesson_cover;
      ShadowImageView lessonCover = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonCover == null) {
        break missingId;
      }

      id = R.id.lesson_entry;
      ShadowButton lessonEntry = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (lessonEntry == null) {
        break missingId;
      }

      id = R.id.lesson_report;
      ShadowButton lessonReport = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (lessonReport == null) {
        break missingId;
      }

      id = R.id.lesson_step_list_group;
      // A Group is itself a view in the hierarchy, so it is found by id like the other children.
      Group lessonStepListGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (lessonStepListGroup == null) {
        break missingId;
      }

      id = R.id.lesson_teacher_avatar;
      ShadowImageView lessonTeacherAvatar =
          (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
      if (lessonTeacherAvatar == null) {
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

      id = R.id.practice_lesson_progress_tip;
      TextView practiceLessonProgressTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practiceLessonProgressTip == null) {
        break missingId;
      }

      id = R.id.practice_lesson_progress_tip_icon;
      ImageView practiceLessonProgressTipIcon =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (practiceLessonProgressTipIcon == null) {
        break missingId;
      }

      id = R.id.practice_lesson_progress_tip_right;
      ImageView practiceLessonProgressTipRight =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (practiceLessonProgressTipRight == null) {
        break missingId;
      }

      id = R.id.practice_lesson_step_list;
      // The cast needs the view under this id to be a RecyclerView or a subclass of it.
      RecyclerView practiceLessonStepList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (practiceLessonStepList == null) {
        break missingId;
      }

      id = R.id.prepare_material_btn;
      ShadowButton prepareMaterialBtn = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (prepareMaterialBtn == null) {
        break missingId;
      }

      id = R.id.prepare_material_btn_arrow;
      ImageView prepareMaterialBtnArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prepareMaterialBtnArrow == null) {
        break missingId;
      }

      id = R.id.prepare_material_group;
      Group prepareMaterialGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (prepareMaterialGroup == null) {
        break missingId;
      }

      id = R.id.prepare_material_tip;
      TextView prepareMaterialTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prepareMaterialTip == null) {
        break missingId;
      }

      id = R.id.prepare_material_tip_right;
      ImageView prepareMaterialTipRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prepareMaterialTipRight == null) {
        break missingId;
      }

      id = R.id.teacher_group;
      Group teacherGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (teacherGroup == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; the cast requires the layout's
      // root to be a ConstraintLayout.
      return new CookTixikeTaskBigCardItemBinding((ConstraintLayout) rootView, bottomCard,
          goToLesson, goToLessonText, lessonCover, lessonEntry, lessonReport, lessonStepListGroup,
          lessonTeacherAvatar, lessonTeacherName, lessonTime, lessonTitle,
          practiceLessonProgressTip, practiceLessonProgressTipIcon, practiceLessonProgressTipRight,
          practiceLessonStepList, prepareMaterialBtn, prepareMaterialBtnArrow, prepareMaterialGroup,
          prepareMaterialTip, prepareMaterialTipRight, teacherGroup);
    }
    // After a break, id still holds the id of the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a root from the wrong layout fail at bind time, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
