/*
 * Declares the views of a text input dialog: an edit field, a length label, a confirm view, an
 * input type switch and a speech input view. InputDialog_ViewBinding fills these fields by id.
 */
package com.vallenix.android.question.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

public class InputDialog extends BaseDialog {
    @BindView(R.id.ubb_input_edit)
    public EditText editView;

    @BindView(R.id.ubb_input_len)
    public TextView lenView;

    @BindView(R.id.ubb_input_confirm)
    public View confirmView;

    /**
     * All three BaseDialog arguments are null here.
     */
    protected InputDialog() {
        super(null, null, null);
    }

    @BindView(R.id.input_type_switch)
    public ImageView inputTypeSwitch;

    /**
     * 语音输入模块
     */
    @BindView(R.id.input_speech_input)
    public SpeechInputView speechInputView;
}
