/*
 * Binds the views of the lecture set layout, a search bar and a content container, to a
 * LinearLayout root. inflate builds the layout, and bind looks up the two children by id.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallenix.android.ke.R;

/** Holds the views of lecture_set_activity: the search bar over the container of the set's goods. */
public final class LectureSetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchBar;

  @NonNull
  public final FrameLayout contentContainer;

  private LectureSetActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView searchBar,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LectureSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LectureSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below rather than by the inflater, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lecture_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LectureSetActivityBinding bind(@NonNull View rootView) {
    // The given view must be a LinearLayout for this cast to succeed.
    return new LectureSetActivityBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.search_bar), rootView.findViewById(R.id.content_container));
  }
}
