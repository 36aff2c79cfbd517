package com.vallenix.android.question.common.view.speech;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The speech input panel of the answer input page; stopping the speech input closes it. */
public class SpeechInputView extends FrameLayout {

    public SpeechInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
