/*
 * Binds each view field of a WritingInputDialog by looking up its id under a source view, and sets
 * them all back to null on unbind. The constructor runs on the UI thread and needs a source view
 * whose layout already contains every id. unbind works once; a second call finds target null and
 * throws IllegalStateException.
 */
package com.vallenix.android.question.common.dialog;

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

import unnamed.ViewFinder;

public class WritingInputDialog_ViewBinding implements Unbinder {
    public WritingInputDialog target;

    @UiThread
    public WritingInputDialog_ViewBinding(WritingInputDialog target, View source) {
        this.target = target;

        // The typed lookup is used for fields declared as a specific widget class.
        target.closeView = ViewFinder.findViewAsType(source, R.id.input_close, "field 'closeView'", ImageView.class);
        // The untyped lookup is used where the field is a plain View.
        target.confirmView = ViewFinder.findView(source, R.id.input_confirm, "field 'confirmView'");
        target.titleView = ViewFinder.findViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.editView = ViewFinder.findViewAsType(source, R.id.input_edit, "field 'editView'", EditText.class);
        target.speechInputView = ViewFinder.findViewAsType(source, R.id.input_speech_input, "field 'speechInputView'", SpeechInputView.class);
        target.statusView = ViewFinder.findViewAsType(source, R.id.input_status, "field 'statusView'", TextView.class);
        target.lenView = ViewFinder.findViewAsType(source, R.id.input_len, "field 'lenView'", TextView.class);
        target.cameraView = ViewFinder.findView(source, R.id.input_camera, "field 'cameraView'");
        target.speechView = ViewFinder.findViewAsType(source, R.id.input_speech, "field 'speechView'", ImageView.class);
        target.smartpenView = ViewFinder.findViewAsType(source, R.id.input_smartpen, "field 'smartpenView'", ImageView.class);

        // These two container fields are bound last, after the input controls.
        target.scenceRoot = ViewFinder.findViewAsType(source, R.id.content_container, "field 'scenceRoot'", ViewGroup.class);
        target.senceView = ViewFinder.findView(source, R.id.content, "field 'senceView'");
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before the views are nulled, so any repeat
        // call fails fast at the null check.
        WritingInputDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the dialog's references to the bound views once the bindings
        // are released.
        target.closeView = null;
        target.confirmView = null;
        target.titleView = null;
        target.editView = null;
        target.speechInputView = null;
        target.statusView = null;
        target.lenView = null;
        target.cameraView = null;
        target.speechView = null;
        target.smartpenView = null;

        target.scenceRoot = null;
        target.senceView = null;
    }
}
