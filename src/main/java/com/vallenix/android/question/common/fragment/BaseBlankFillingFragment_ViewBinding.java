/*
 * Binder that looks up the two views of BaseBlankFillingFragment's layout by id and stores them in
 * the fragment's fields, then clears them on unbind. Each lookup is required, so a missing view or
 * a view of the wrong type fails when binding.
 */
package com.vallenix.android.question.common.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;

import butterknife.internal.Utils;

public class BaseBlankFillingFragment_ViewBinding implements Unbinder {
  public BaseBlankFillingFragment target;

  @UiThread
  public BaseBlankFillingFragment_ViewBinding(BaseBlankFillingFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.writing_fragment_root, "field 'rootView'", FrameLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.writing_fragment_content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBlankFillingFragment target = this.target;
    // The first unbind clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.contentView = null;
  }
}
