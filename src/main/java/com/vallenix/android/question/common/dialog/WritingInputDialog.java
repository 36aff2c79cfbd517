/*
 * Holds the views of an answer-input dialog, which the matching view binding fills in. Also
 * defines a serializable InputConfig that names the starting input mode, the title, the starting
 * text and the length limit. InputConfig also says which of speech, OCR and smartpen input are
 * offered.
 */
package com.vallenix.android.question.common.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

import java.io.Serializable;

/**
 * 作答编辑界面
 */
public class WritingInputDialog extends BaseDialog {

    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.input_close)
    public ImageView closeView;

    @BindView(R.id.content_container)
    public ViewGroup scenceRoot;
    @BindView(R.id.content)
    public View senceView;

    @BindView(R.id.input_confirm)
    public View confirmView;

    @BindView(R.id.input_edit)
    public EditText editView;
    @BindView(R.id.input_speech_input)
    public SpeechInputView speechInputView;
    @BindView(R.id.input_status)
    public TextView statusView;
    @BindView(R.id.input_len)
    public TextView lenView;
    @BindView(R.id.input_camera)
    public View cameraView;
    @BindView(R.id.input_speech)
    public ImageView speechView;
    @BindView(R.id.input_smartpen)
    public ImageView smartpenView;

    /**
     * Protected, and passes null for all three BaseDialog arguments (activity, manager, listener),
     * so only subclasses or same-package code create instances.
     */
    protected WritingInputDialog() {
        super(null, null, null);
    }

    /**
     * Immutable: every field is final and set once by the seven-argument constructor, which the
     * other constructor delegates to.
     */
    public static class InputConfig implements Serializable {
        /**
         * These four constants are the values expected in inputType.
         */
        public static final int INPUT_TYPE_TEXT = 0;
        public static final int INPUT_TYPE_CAMERA_OCR = 1;
        public static final int INPUT_TYPE_VOICE = 2;
        public static final int INPUT_TYPE_SMARTPEN_OCR = 3;

        public final int inputType;
        public final String title;
        public final int editMaxCount;
        public final boolean enableOrcInput;
        public final boolean enableSpeechInput;
        public final boolean enableSmartpen;

        public final String initInputText;

        /**
         * Copies the three enable flags from base and takes everything else from the arguments. A
         * null base throws NullPointerException. Example: a base with speech=true, OCR=false,
         * smartpen=true gives a new config with those same flags but the given type, title, text
         * and limit.
         */
        public InputConfig(int inputType, String title, String initInputText, int editMaxCount,
                           InputConfig base) {
            // The seven-argument constructor takes speech before OCR, the reverse of the field
            // declaration order, so the flags are passed in that order here.
            this(inputType, title, initInputText, editMaxCount
                    , base.enableSpeechInput
                    , base.enableOrcInput
                    , base.enableSmartpen
            );
        }

        public InputConfig(int inputType, String title, String initInputText, int editMaxCount,
                           boolean enableSpeechInput,
                           boolean enableOrcInput,
                           boolean enableSmartpen) {
            this.inputType = inputType;
            this.title = title;
            this.initInputText = initInputText;
            this.editMaxCount = editMaxCount;
            this.enableSpeechInput = enableSpeechInput;
            this.enableOrcInput = enableOrcInput;
            this.enableSmartpen = enableSmartpen;
        }
    }
}
