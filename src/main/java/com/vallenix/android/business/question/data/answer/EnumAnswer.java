package com.vallenix.android.business.question.data.answer;

/**
 * An answer of type ENUM_TYPE. No caller reads its content, so it holds only its type and is never
 * done.
 */
public class EnumAnswer extends Answer {

    public EnumAnswer() {
        super(ENUM_TYPE);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
