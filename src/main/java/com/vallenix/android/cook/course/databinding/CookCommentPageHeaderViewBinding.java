/*
 * Binds the cook_comment_page_header_view layout to typed fields: a ShadowConstraintLayout root
 * that holds a close image, a divider and a title. Both inflate overloads lead into bind, which
 * resolves each child ID in turn and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCommentPageHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ShadowConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  public CookCommentPageHeaderViewBinding(@NonNull ShadowConstraintLayout rootView,
      @NonNull ImageView close, @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookCommentPageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookCommentPageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and addView runs
    // afterward, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cook_comment_page_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookCommentPageHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, and the
    // code below turns that ID into a resource name for the exception.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a view that is not a ShadowConstraintLayout
      // fails with ClassCastException instead of the missing-ID message.
      return new CookCommentPageHeaderViewBinding((ShadowConstraintLayout) rootView, close, divider,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
