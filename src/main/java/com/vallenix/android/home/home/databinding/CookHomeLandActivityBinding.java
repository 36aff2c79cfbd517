/*
 * Binds the land activity layout, a LinearLayout root holding a fragment container and a shadowed
 * bottom bar with three text views named course, main and my. One bind gives callers typed access
 * to all five children. bind looks them up in order and throws for the first missing one, so it
 * never returns a partly filled binding.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeLandActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShadowLinearLayout bottomBar;

  @NonNull
  public final TextView courseIc;

  /**
   * This view is looked up like the others, so it must carry the fragment_container id somewhere
   * below the root rather than be the root itself.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView mainIc;

  @NonNull
  public final TextView myIc;

  public CookHomeLandActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLinearLayout bottomBar, @NonNull TextView courseIc,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView mainIc, @NonNull TextView myIc) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.courseIc = courseIc;
    this.fragmentContainer = fragmentContainer;
    this.mainIc = mainIc;
    this.myIc = myIc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeLandActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params only. Adding it is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cook_home_land_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeLandActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      ShadowLinearLayout bottomBar = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.course_ic;
      TextView courseIc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseIc == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_ic;
      TextView mainIc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainIc == null) {
        break missingId;
      }

      id = R.id.my_ic;
      TextView myIc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myIc == null) {
        break missingId;
      }

      return new CookHomeLandActivityBinding((LinearLayout) rootView, bottomBar, courseIc,
          fragmentContainer, mainIc, myIc);
    }
    // For example, if my_ic is missing, the first four lookups succeed, id is left at R.id.my_ic,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
