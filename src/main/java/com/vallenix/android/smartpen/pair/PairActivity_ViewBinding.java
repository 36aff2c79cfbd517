/*
 * ButterKnife binding for PairActivity. The constructor finds each view by id inside the source
 * view and stores it in the matching field, casting it to the field's type. A required view that
 * is missing makes the lookup fail at once. unbind clears the target and each field, so a second
 * call throws.
 */
package com.vallenix.android.smartpen.pair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.smartpen.R;

import butterknife.internal.Utils;

public class PairActivity_ViewBinding implements Unbinder {
  public PairActivity target;

  @UiThread
  public PairActivity_ViewBinding(PairActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tipTitleView = Utils.findRequiredViewAsType(source, R.id.pair_title, "field 'tipTitleView'", TextView.class);
    target.tipDescView = Utils.findRequiredViewAsType(source, R.id.pair_tip, "field 'tipDescView'", TextView.class);
    target.pairIconView = Utils.findRequiredViewAsType(source, R.id.pair_icon, "field 'pairIconView'", ImageView.class);
    // No cast here, because the field is declared as a plain View.
    target.pairSearchView = Utils.findRequiredView(source, R.id.pair_search, "field 'pairSearchView'");
    target.pairProgressView = Utils.findRequiredViewAsType(source, R.id.pair_search_progress, "field 'pairProgressView'", ImageView.class);
    target.pairTextView = Utils.findRequiredViewAsType(source, R.id.pair_search_text, "field 'pairTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PairActivity target = this.target;
    // A target of null means unbind has already run. That makes a repeated call an error instead
    // of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used before the fields are nulled.
    this.target = null;

    target.titleBar = null;
    target.tipTitleView = null;
    target.tipDescView = null;
    target.pairIconView = null;
    target.pairSearchView = null;
    target.pairProgressView = null;
    target.pairTextView = null;
  }
}
