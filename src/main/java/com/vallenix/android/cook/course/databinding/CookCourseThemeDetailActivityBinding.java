/*
 * Binds the cook_course_theme_detail_activity layout to typed fields. inflate builds the tree from
 * a LayoutInflater, then bind looks up each required child by id and wraps the included loading
 * view in its own LoadProgressBinding. The holder is built only when all seven children are found.
 * The fields are final and set once, so a caller can keep one instance for that view tree and read
 * views from it instead of calling findViewById again. Any missing child ends construction with a
 * NullPointerException that names that id.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.app.ui.titlebar.TopBar;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.cook.course.comment.action.CommentActionsView;
import com.vallenix.android.cook.course.comment.list.dialoglist.CommentListView;
import com.vallenix.android.paging.databinding.LoadProgressBinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CookCourseThemeDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CommentActionsView commentActionsView;

  @NonNull
  public final CommentListView commentListView;

  @NonNull
  public final TopBar fitWindow;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LoadProgressBinding loading;

  @NonNull
  public final ImageView share;

  public CookCourseThemeDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull CommentActionsView commentActionsView,
      @NonNull CommentListView commentListView, @NonNull TopBar fitWindow, @NonNull TextView hint,
      @NonNull LoadProgressBinding loading, @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.commentActionsView = commentActionsView;
    this.commentListView = commentListView;
    this.fitWindow = fitWindow;
    this.hint = hint;
    this.loading = loading;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCourseThemeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root's layout_ attributes have no parent to turn them into layout params, so
    // whoever attaches root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCourseThemeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives root the parent's layout params. The
    // explicit addView below attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cook_course_theme_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCourseThemeDetailActivityBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup runs in field order and breaks out at the first null, so id ends up naming the
    // first missing view. For example, if back is found but comment_actions_view is not, the
    // exception below reports comment_actions_view and the later ids are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.comment_actions_view;
      CommentActionsView commentActionsView = (CommentActionsView) ViewBindings.findChildViewById(rootView, id);
      if (commentActionsView == null) {
        break missingId;
      }

      id = R.id.comment_list_view;
      CommentListView commentListView = (CommentListView) ViewBindings.findChildViewById(rootView, id);
      if (commentListView == null) {
        break missingId;
      }

      id = R.id.fit_window;
      TopBar fitWindow = (TopBar) ViewBindings.findChildViewById(rootView, id);
      if (fitWindow == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.loading;
      // loading is fetched as a plain View because it is handed to LoadProgressBinding.bind, and
      // the holder keeps that nested binding instead of the view itself.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadProgressBinding binding_loading = LoadProgressBinding.bind(loading);

      id = R.id.share;
      ImageView share = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new CookCourseThemeDetailActivityBinding((ConstraintLayout) rootView, back,
          commentActionsView, commentListView, fitWindow, hint, binding_loading, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
