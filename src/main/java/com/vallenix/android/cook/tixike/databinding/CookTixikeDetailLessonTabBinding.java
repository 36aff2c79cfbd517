/*
 * Binds one lesson tab's layout: a ConstraintLayout root holding an index button, a selection
 * image and a title text. Both inflate methods lead to bind, which finds tab_index, tab_selected
 * and tab_title in that order. It throws on the first one absent, so every field of a returned
 * binding is set.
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

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeDetailLessonTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ShadowButton from the shared UI library; bind casts the view under tab_index to it.
   */
  @NonNull
  public final ShadowButton tabIndex;

  @NonNull
  public final ImageView tabSelected;

  @NonNull
  public final TextView tabTitle;

  /**
   * Stores the three children and the root as given, with no checks of its own.
   */
  public CookTixikeDetailLessonTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowButton tabIndex, @NonNull ImageView tabSelected,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIndex = tabIndex;
    this.tabSelected = tabSelected;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeDetailLessonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must attach the root to a hierarchy before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeDetailLessonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only affects layout params, and attaching is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cook_tixike_detail_lesson_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeDetailLessonTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a null lookup the block is left early with id pointing at the missing view. If tab_index
    // were absent, the later lookups would not run and tab_index would be reported.
    missingId: {
      id = R.id.tab_index;
      ShadowButton tabIndex = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
      if (tabIndex == null) {
        break missingId;
      }

      id = R.id.tab_selected;
      ImageView tabSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabSelected == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top view of the layout is not a ConstraintLayout.
      return new CookTixikeDetailLessonTabBinding((ConstraintLayout) rootView, tabIndex,
          tabSelected, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
