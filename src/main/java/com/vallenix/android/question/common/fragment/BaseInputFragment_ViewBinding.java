/*
 * Binder for BaseInputFragment. The constructor looks up its ten views by id in the inflated
 * layout, casting the ones declared with a type, and unbind nulls every field so the fragment no
 * longer holds its views. Each lookup is required, so a layout that lacks one of these ids, or
 * holds the wrong view type, fails when binding. Unbind may run once; a second call throws.
 */
package com.vallenix.android.question.common.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

import butterknife.internal.Utils;

public class BaseInputFragment_ViewBinding implements Unbinder {
  public BaseInputFragment target;

  @UiThread
  public BaseInputFragment_ViewBinding(BaseInputFragment target, View source) {
    this.target = target;

    target.closeView = Utils.findRequiredViewAsType(source, R.id.input_close, "field 'closeView'", ImageView.class);
    // Confirm, camera and content are stored as plain Views, so no type cast or check is made for
    // them.
    target.confirmView = Utils.findRequiredView(source, R.id.input_confirm, "field 'confirmView'");
    target.editView = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'editView'", EditText.class);
    target.speechInputView = Utils.findRequiredViewAsType(source, R.id.input_speech_input, "field 'speechInputView'", SpeechInputView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.input_status, "field 'statusView'", TextView.class);
    target.lenView = Utils.findRequiredViewAsType(source, R.id.input_len, "field 'lenView'", TextView.class);
    target.cameraView = Utils.findRequiredView(source, R.id.input_camera, "field 'cameraView'");
    target.speechView = Utils.findRequiredViewAsType(source, R.id.input_speech, "field 'speechView'", ImageView.class);
    target.scenceRoot = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'scenceRoot'", ViewGroup.class);
    target.senceView = Utils.findRequiredView(source, R.id.content, "field 'senceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.closeView = null;
    target.confirmView = null;
    target.editView = null;
    target.speechInputView = null;
    target.statusView = null;
    target.lenView = null;
    target.cameraView = null;
    target.speechView = null;
    target.scenceRoot = null;
    target.senceView = null;
  }
}
