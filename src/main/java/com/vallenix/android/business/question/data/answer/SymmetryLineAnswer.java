package com.vallenix.android.business.question.data.answer;

/**
 * An answer of type SYMMETRY_LINE_TYPE. No caller reads its content, so it holds only its type and is never
 * done.
 */
public class SymmetryLineAnswer extends Answer {

    public SymmetryLineAnswer() {
        super(SYMMETRY_LINE_TYPE);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
