package com.vallenix.android.question.common.view;

import android.content.Context;
import android.view.View;

/**
 * The drawing board of a sketch question. Its pages hand it a {@link Config}; the sketch page
 * makes its manager with the {@link DefaultConfig}.
 */
public class SketchQuestionView extends View {

    public SketchQuestionView(Context context) {
        super(context);
    }

    /** How a sketch board is set up. */
    public interface Config {
    }

    /** The sketch board's default setup. */
    public static class DefaultConfig implements Config {
    }
}
