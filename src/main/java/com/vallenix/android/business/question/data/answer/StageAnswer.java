package com.vallenix.android.business.question.data.answer;

/**
 * An answer of type MULTI_STAGE_OPTION_TYPE. No caller reads its content, so it holds only its type and is never
 * done.
 */
public class StageAnswer extends Answer {

    public StageAnswer() {
        super(MULTI_STAGE_OPTION_TYPE);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
