package com.vallenix.android.business.question.data.answer;

/**
 * An answer of type KEY_WORD_INDEX_GROUP_TYPE. No caller reads its content, so it holds only its type and is never
 * done.
 */
public class GroupAnswer extends Answer {

    public GroupAnswer() {
        super(KEY_WORD_INDEX_GROUP_TYPE);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
