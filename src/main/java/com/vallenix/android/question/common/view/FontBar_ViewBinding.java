/*
 * Connects a FontBar's three size radio buttons to the views with matching ids under a source
 * view, and clears those fields again on unbind.
 */
package com.vallenix.android.question.common.view;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R$id;

import unnamed.ViewBindingUtils;

public class FontBar_ViewBinding implements Unbinder {
  public FontBar target;

  /**
   * Writes straight into the target's fields, so the three buttons must already exist under source
   * when this runs.
   */
  @UiThread
  public FontBar_ViewBinding(FontBar target, View source) {
    this.target = target;

    target.smallBtn = ViewBindingUtils.findRequiredViewAsType(source, R$id.font_bar_small, "field 'smallBtn'", RadioButton.class);
    target.mediumBtn = ViewBindingUtils.findRequiredViewAsType(source, R$id.font_bar_medium, "field 'mediumBtn'", RadioButton.class);
    target.largeBtn = ViewBindingUtils.findRequiredViewAsType(source, R$id.font_bar_large, "field 'largeBtn'", RadioButton.class);
  }

  /**
   * Takes and nulls its own target reference before clearing fields, so a second unbind throws
   * instead of touching a released FontBar.
   */
  @Override
  @CallSuper
  public void unbind() {
    FontBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallBtn = null;
    target.mediumBtn = null;
    target.largeBtn = null;
  }
}
