package com.vallenix.android.business.question.data.answer;

/**
 * An answer of type PICK_ARGUMENT_TYPE. No caller reads its content, so it holds only its type and is never
 * done.
 */
public class ArgumentAnswer extends Answer {

    public ArgumentAnswer() {
        super(PICK_ARGUMENT_TYPE);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
