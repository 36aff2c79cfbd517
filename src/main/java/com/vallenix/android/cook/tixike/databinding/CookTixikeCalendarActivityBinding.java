/*
 * Binds the main calendar screen's views, thirteen children under a ConstraintLayout root, to
 * final fields that are typed and non-null. The two inflate methods pass the inflated layout to
 * bind, which is the only place views are found. bind checks the ids one at a time, from calendar
 * through title_bar, and throws on the first one missing instead of returning a partial binding.
 * Besides the calendar controls, the layout has a marker for the current day, a task list with a
 * group that wraps it, and hint and empty-state texts.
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

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.haibin.calendarview.CalendarView;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeCalendarActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView currDay;

  /**
   * A ShadowView found under curr_day_icon; bind casts to that exact type.
   */
  @NonNull
  public final ShadowView currDayIcon;

  @NonNull
  public final TextView emptyText;

  /**
   * Kept as a bare View, so no type is enforced for the divider.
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
  public final RecyclerView taskList;

  /**
   * A ConstraintLayout Group, a helper that applies visibility to the views it references as a
   * unit rather than drawing anything itself.
   */
  @NonNull
  public final Group taskListGroup;

  @NonNull
  public final TextView theoryCourseHint;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the references without validation; only bind checks that every view was found.
   */
  public CookTixikeCalendarActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendar, @NonNull TextView currDay,
      @NonNull ShadowView currDayIcon, @NonNull TextView emptyText, @NonNull View grayDivider,
      @NonNull TextView month, @NonNull ImageView nextMonth, @NonNull TextView operationCourseHint,
      @NonNull ImageView preMonth, @NonNull RecyclerView taskList, @NonNull Group taskListGroup,
      @NonNull TextView theoryCourseHint, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.currDay = currDay;
    this.currDayIcon = currDayIcon;
    this.emptyText = emptyText;
    this.grayDivider = grayDivider;
    this.month = month;
    this.nextMonth = nextMonth;
    this.operationCourseHint = operationCourseHint;
    this.preMonth = preMonth;
    this.taskList = taskList;
    this.taskListGroup = taskListGroup;
    this.theoryCourseHint = theoryCourseHint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only shapes the layout params,
    // and attaching happens in the step below.
    View root = inflater.inflate(R.layout.cook_tixike_calendar_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeCalendarActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null jumps past the return to the throw at the end of the method,
    // keeping id set to the failing view's id. For example, if only task_list_group were missing,
    // every earlier lookup would pass and the exception would name task_list_group.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.curr_day;
      TextView currDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currDay == null) {
        break missingId;
      }

      id = R.id.curr_day_icon;
      ShadowView currDayIcon = (ShadowView) ViewBindings.findChildViewById(rootView, id);
      if (currDayIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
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

      id = R.id.task_list;
      RecyclerView taskList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_list_group;
      // The cast to Group fails with ClassCastException if the view under this id is some other
      // type.
      Group taskListGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (taskListGroup == null) {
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new CookTixikeCalendarActivityBinding((ConstraintLayout) rootView, calendar, currDay,
          currDayIcon, emptyText, grayDivider, month, nextMonth, operationCourseHint, preMonth,
          taskList, taskListGroup, theoryCourseHint, titleBar);
    }
    // Resolves the id to its full resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
