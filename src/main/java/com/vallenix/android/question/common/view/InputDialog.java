package com.vallenix.android.question.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

/**
 * Fields are filled by InputDialog_ViewBinding. They are null until binding runs and again after
 * unbind.
 */
public class InputDialog extends BaseDialog {
    @BindView
    public EditText editView;

    @BindView
    public TextView lenView;

    @BindView
    public View confirmView;

    protected InputDialog() {
        super(null, null, null);
    }

    @BindView
    public ImageView inputTypeSwitch;

    /**
     * 语音输入模块
     */
    @BindView
    public SpeechInputView speechInputView;
}
