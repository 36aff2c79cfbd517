package com.vallenix.android.business.question.data.answer;

/**
 * An answer of type SMARTPEN_TYPE. No caller reads its content, so it holds only its type and is never
 * done.
 */
public class SmartpenAnswer extends Answer {

    public SmartpenAnswer() {
        super(SMARTPEN_TYPE);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
