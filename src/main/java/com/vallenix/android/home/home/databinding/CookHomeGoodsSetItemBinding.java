/*
 * Binds the goods set item layout: a constraint layout with title and content text, a tab list, a
 * goods pager inside a shadowed frame, and the shared status bar. bind resolves the six children
 * in a fixed order and returns only when all of them exist. The status bar goes to
 * CookHomeGoodsItemStatusBarBinding.bind, the same binding the single goods item uses, so both
 * layouts must give their status_bar child the same structure.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeGoodsSetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ViewPager2 goodsPager;

  @NonNull
  public final ShadowFrameLayout goodsPagerWrapper;

  /**
   * Gives typed access to the status bar's price, count, hint, date and sale-status views, which
   * are already resolved during bind.
   */
  @NonNull
  public final CookHomeGoodsItemStatusBarBinding statusBar;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final TextView title;

  public CookHomeGoodsSetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ViewPager2 goodsPager,
      @NonNull ShadowFrameLayout goodsPagerWrapper,
      @NonNull CookHomeGoodsItemStatusBarBinding statusBar, @NonNull RecyclerView tabList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.goodsPager = goodsPager;
    this.goodsPagerWrapper = goodsPagerWrapper;
    this.statusBar = statusBar;
    this.tabList = tabList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, and only
    // when requested, in which case parent must not be null.
    View root = inflater.inflate(R.layout.cook_home_goods_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsSetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goods_pager;
      ViewPager2 goodsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (goodsPager == null) {
        break missingId;
      }

      id = R.id.goods_pager_wrapper;
      ShadowFrameLayout goodsPagerWrapper = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsPagerWrapper == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      // Binding the nested status bar here means a missing view inside it throws from that bind,
      // naming its own child id, before tab_list and title are looked up.
      CookHomeGoodsItemStatusBarBinding binding_statusBar = CookHomeGoodsItemStatusBarBinding.bind(statusBar);

      id = R.id.tab_list;
      RecyclerView tabList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CookHomeGoodsSetItemBinding((ConstraintLayout) rootView, content, goodsPager,
          goodsPagerWrapper, binding_statusBar, tabList, title);
    }
    // For example, if tab_list is missing, content, goods_pager, goods_pager_wrapper and
    // status_bar all pass. The block then breaks with id equal to R.id.tab_list, and the thrown
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
