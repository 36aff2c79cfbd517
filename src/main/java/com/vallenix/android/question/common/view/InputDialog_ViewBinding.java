/*
 * Fills the five view fields of an InputDialog from a source view by id and clears them on unbind,
 * so the dialog can rely on non-null fields only between those two calls.
 */
package com.vallenix.android.question.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R$id;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

import unnamed.ViewBindingUtils;

public class InputDialog_ViewBinding implements Unbinder {
  public InputDialog target;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    target.editView = ViewBindingUtils.findRequiredViewAsType(source, R$id.ubb_input_edit, "field 'editView'", EditText.class);
    target.lenView = ViewBindingUtils.findRequiredViewAsType(source, R$id.ubb_input_len, "field 'lenView'", TextView.class);
    // The confirm view is looked up without a type check, matching its plain View field, so any
    // kind of view may carry this id.
    target.confirmView = ViewBindingUtils.findRequiredView(source, R$id.ubb_input_confirm, "field 'confirmView'");
    target.inputTypeSwitch = ViewBindingUtils.findRequiredViewAsType(source, R$id.input_type_switch, "field 'inputTypeSwitch'", ImageView.class);
    target.speechInputView = ViewBindingUtils.findRequiredViewAsType(source, R$id.input_speech_input, "field 'speechInputView'", SpeechInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a repeated unbind throws IllegalStateException rather than
    // nulling the fields twice.
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.lenView = null;
    target.confirmView = null;
    target.inputTypeSwitch = null;
    target.speechInputView = null;
  }
}
