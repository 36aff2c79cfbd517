/*
 * Binds the goods status bar layout: a FrameLayout with an on-sale status container and text views
 * for price, remaining count, remaining hint and sale date. It can be inflated directly. The goods
 * item and goods set item bindings also use it as a nested binding by passing in their status_bar
 * child. bind looks up the children in field order and throws, naming the first one that is
 * absent.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeGoodsItemStatusBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowLinearLayout onSaleStatus;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView remainingCount;

  @NonNull
  public final TextView remainingHint;

  @NonNull
  public final TextView saleDate;

  public CookHomeGoodsItemStatusBarBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLinearLayout onSaleStatus, @NonNull TextView price,
      @NonNull TextView remainingCount, @NonNull TextView remainingHint,
      @NonNull TextView saleDate) {
    this.rootView = rootView;
    this.onSaleStatus = onSaleStatus;
    this.price = price;
    this.remainingCount = remainingCount;
    this.remainingHint = remainingHint;
    this.saleDate = saleDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookHomeGoodsItemStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookHomeGoodsItemStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The view is added afterwards only when attachToParent is set, which then needs parent
    // non-null.
    View root = inflater.inflate(R.layout.cook_home_goods_item_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookHomeGoodsItemStatusBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.on_sale_status;
      ShadowLinearLayout onSaleStatus = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (onSaleStatus == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.remainingCount;
      TextView remainingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingCount == null) {
        break missingId;
      }

      id = R.id.remaining_hint;
      TextView remainingHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingHint == null) {
        break missingId;
      }

      id = R.id.sale_date;
      TextView saleDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleDate == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this layout, and any status_bar view a parent binding
      // passes in, must be a FrameLayout, or ClassCastException is thrown.
      return new CookHomeGoodsItemStatusBarBinding((FrameLayout) rootView, onSaleStatus, price,
          remainingCount, remainingHint, saleDate);
    }
    // For example, with sale_date missing, the four earlier lookups succeed and the message
    // carries the sale_date resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
