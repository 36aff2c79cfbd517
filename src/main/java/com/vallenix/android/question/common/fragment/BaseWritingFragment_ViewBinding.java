/*
 * Binder for BaseWritingFragment. The constructor finds the six bound views by id in the inflated
 * layout and stores them in the fragment, and unbind clears each of them and the target. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time rather than
 * on first use.
 */
package com.vallenix.android.question.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;

import butterknife.internal.Utils;

public class BaseWritingFragment_ViewBinding implements Unbinder {
  public BaseWritingFragment target;

  @UiThread
  public BaseWritingFragment_ViewBinding(BaseWritingFragment target, View source) {
    this.target = target;

    // The bar is kept as a plain View, so any view type with that id is accepted.
    target.inputBar = Utils.findRequiredView(source, R.id.question_input_bar, "field 'inputBar'");
    target.inputStatusView = Utils.findRequiredViewAsType(source, R.id.input_status, "field 'inputStatusView'", TextView.class);
    target.inputCameraView = Utils.findRequiredViewAsType(source, R.id.input_camera, "field 'inputCameraView'", ImageView.class);
    target.inputSpeechView = Utils.findRequiredViewAsType(source, R.id.input_speech, "field 'inputSpeechView'", ImageView.class);
    target.inputSmartpenView = Utils.findRequiredViewAsType(source, R.id.input_smartpen, "field 'inputSmartpenView'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.writing_fragment_content, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWritingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw at the check above.
    this.target = null;

    target.inputBar = null;
    target.inputStatusView = null;
    target.inputCameraView = null;
    target.inputSpeechView = null;
    target.inputSmartpenView = null;
    target.rootView = null;
  }
}
