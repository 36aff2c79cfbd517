/*
 * Binds the calendar screen layout's views to typed final fields, so callers can use them without
 * repeated lookups. Both inflate methods end in bind, and a caller can also hand bind a root that
 * is already inflated. bind looks up the ten child views by id in a fixed order and stops at the
 * first one that is absent, so any instance it returns holds every view. getRoot hands out the top
 * ConstraintLayout for the caller to show.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.haibin.calendarview.CalendarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeCalendarActivityBackupBinding implements ViewBinding {
  /**
   * The same object given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView episodeList;

  /**
   * Held as a plain View, so bind stores it without a cast and any view type under this id is
   * accepted.
   */
  @NonNull
  public final View grayDivider;

  @NonNull
  public final TextView month;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final TextView operationCourseHint;

  @NonNull
  public final ImageView preMonth;

  @NonNull
  public final TextView theoryCourseHint;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public CookTixikeCalendarActivityBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendar, @NonNull TextView emptyText,
      @NonNull RecyclerView episodeList, @NonNull View grayDivider, @NonNull TextView month,
      @NonNull ImageView nextMonth, @NonNull TextView operationCourseHint,
      @NonNull ImageView preMonth, @NonNull TextView theoryCourseHint,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.emptyText = emptyText;
    this.episodeList = episodeList;
    this.grayDivider = grayDivider;
    this.month = month;
    this.nextMonth = nextMonth;
    this.operationCourseHint = operationCourseHint;
    this.preMonth = preMonth;
    this.theoryCourseHint = theoryCourseHint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeCalendarActivityBackupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeCalendarActivityBackupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false here and is done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.cook_tixike_calendar_activity_backup, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this fails with a NullPointerException, so a
      // caller passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeCalendarActivityBackupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the shared error path below with id still naming the view that
    // was missing; success returns from inside the block. When several views are absent, only the
    // first in lookup order is reported.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.episode_list;
      RecyclerView episodeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.gray_divider;
      View grayDivider = ViewBindings.findChildViewById(rootView, id);
      if (grayDivider == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.operation_course_hint;
      TextView operationCourseHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operationCourseHint == null) {
        break missingId;
      }

      id = R.id.pre_month;
      ImageView preMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (preMonth == null) {
        break missingId;
      }

      id = R.id.theory_course_hint;
      TextView theoryCourseHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (theoryCourseHint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout; each child
      // cast above does the same if the view under an id has another type.
      return new CookTixikeCalendarActivityBackupBinding((ConstraintLayout) rootView, calendar,
          emptyText, episodeList, grayDivider, month, nextMonth, operationCourseHint, preMonth,
          theoryCourseHint, titleBar);
    }
    // Turns the numeric id into a name of the form package:id/month for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
