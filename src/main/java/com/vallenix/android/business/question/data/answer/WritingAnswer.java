package com.vallenix.android.business.question.data.answer;

/** A composition, as its text. */
public class WritingAnswer extends RichTextAnswer {

    public WritingAnswer() {
        super(WRITING_TYPE);
    }
}
