/*
 * Binds the cook_comment_view layout, which pairs a CommentItemView for the primary comment with a
 * RecyclerView of secondary comments and an expand_more text. inflate builds the view tree
 * detached, adds it to the parent only when requested, and passes it to bind. bind resolves
 * expand_more, primary_comment and secondary_comment_list in that order and returns a binding
 * whose root is the ConstraintLayout; otherwise it throws a NullPointerException carrying the
 * first missing ID's resource name.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.cook.course.comment.list.dialoglist.item.CommentItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView expandMore;

  /**
   * Cast to CommentItemView in bind, so the layout entry under primary_comment must be that view
   * class.
   */
  @NonNull
  public final CommentItemView primaryComment;

  @NonNull
  public final RecyclerView secondaryCommentList;

  public CookCommentViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expandMore,
      @NonNull CommentItemView primaryComment, @NonNull RecyclerView secondaryCommentList) {
    this.rootView = rootView;
    this.expandMore = expandMore;
    this.primaryComment = primaryComment;
    this.secondaryCommentList = secondaryCommentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cook_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCommentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break always leaves id on the view that failed.
    missingId: {
      id = R.id.expand_more;
      TextView expandMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandMore == null) {
        break missingId;
      }

      id = R.id.primary_comment;
      CommentItemView primaryComment =
          (CommentItemView) ViewBindings.findChildViewById(rootView, id);
      if (primaryComment == null) {
        break missingId;
      }

      id = R.id.secondary_comment_list;
      RecyclerView secondaryCommentList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryCommentList == null) {
        break missingId;
      }

      return new CookCommentViewBinding((ConstraintLayout) rootView, expandMore, primaryComment,
          secondaryCommentList);
    }
    // The exception type is NullPointerException, not a resource error, so callers catching by
    // type need to expect that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
