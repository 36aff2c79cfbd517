/*
 * Binds the lessons list layout, whose top view is a PullDownRefreshLayout containing a
 * RecyclerView. The refresh layout is the root itself, not a looked-up child, so rootView and
 * refreshLayout refer to the same object. bind finds recycler_view as its only child lookup and
 * throws a NullPointerException naming it if it is absent.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeDetailLessonsFragmentBinding implements ViewBinding {
  @NonNull
  public final PullDownRefreshLayout rootView;

  /**
   * The same object as rootView; bind passes the single cast root into both fields.
   */
  @NonNull
  public final PullDownRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public CookTixikeDetailLessonsFragmentBinding(@NonNull PullDownRefreshLayout rootView,
      @NonNull PullDownRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PullDownRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookTixikeDetailLessonsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookTixikeDetailLessonsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cook_tixike_detail_lessons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookTixikeDetailLessonsFragmentBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    PullDownRefreshLayout refreshLayout = (PullDownRefreshLayout) rootView;

    // Holds the id being looked up so that the error path can name the view if it is missing.
    int id;
    // recycler_view is the only lookup, so a failure here always reports that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast repeats the one above, which has already passed, so both fields get the same
      // instance.
      return new CookTixikeDetailLessonsFragmentBinding((PullDownRefreshLayout) rootView,
          refreshLayout, recyclerView);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
