/*
 * Binds the cook_comment_sheet_dialog layout: a FrameLayout root around a ShadowConstraintLayout
 * content container and a title text. inflate creates the tree and hands it to bind, which
 * requires content_container and then title, and throws naming the first missing one.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentSheetDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The type is fixed by the cast in bind, so the layout must declare content_container as a
   * ShadowConstraintLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShadowConstraintLayout contentContainer;

  @NonNull
  public final TextView title;

  public CookCommentSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowConstraintLayout contentContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCommentSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCommentSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it shapes the root's layout params, but attaching happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.cook_comment_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCommentSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      ShadowConstraintLayout contentContainer =
          (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root must be a FrameLayout for the cast to
      // hold.
      return new CookCommentSheetDialogBinding((FrameLayout) rootView, contentContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
