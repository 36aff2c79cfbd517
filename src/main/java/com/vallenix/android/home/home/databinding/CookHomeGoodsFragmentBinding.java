/*
 * Binds cook_home_goods_fragment, whose root view is itself the pull-down refresh layout around
 * the goods RecyclerView. inflate never attaches while inflating and adds the root to parent only
 * when asked. It then hands the root to bind, which finds the list by id and casts the root, so
 * callers reach both views without further lookups.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.home.home.R;
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;

/** Holds the views of cook_home_goods_fragment: the goods list in its pull-down refresh layout. */
public final class CookHomeGoodsFragmentBinding implements ViewBinding {
  @NonNull
  private final PullDownRefreshLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final PullDownRefreshLayout pullDownRefreshLayout;

  private CookHomeGoodsFragmentBinding(@NonNull PullDownRefreshLayout rootView,
      @NonNull RecyclerView listView, @NonNull PullDownRefreshLayout pullDownRefreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.pullDownRefreshLayout = pullDownRefreshLayout;
  }

  @Override
  @NonNull
  public PullDownRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true and parent null, the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.cook_home_goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.list_view;
    // Searches the root's descendants for list_view; if it is absent, the id's resource name goes
    // into the exception message.
    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
    if (listView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is the same object as the root, because the layout's root is the refresh layout; a root
    // of another type fails with ClassCastException.
    PullDownRefreshLayout pullDownRefreshLayout = (PullDownRefreshLayout) rootView;
    return new CookHomeGoodsFragmentBinding((PullDownRefreshLayout) rootView, listView,
        pullDownRefreshLayout);
  }
}
