/*
 * Holds the answer text and is done when the text is non-empty. The protected constructor lets
 * subclasses such as WritingAnswer set their own type.
 */
package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.Objects;

/** A written answer as its text. */
public class RichTextAnswer extends Answer {
    public String answer;

    public RichTextAnswer() {
        this(RICH_TEXT_TYPE);
    }

    protected RichTextAnswer(int type) {
        super(type);
    }

    @Override
    public boolean isDone() {
        return !TextUtils.isEmpty(answer);
    }

    @Override
    public boolean equals(Object o) {
        // Exact class and type must match, so a WritingAnswer never equals a RichTextAnswer with
        // the same text.
        return o != null && o.getClass() == getClass() && getType() == ((RichTextAnswer) o).getType()
                && Objects.equals(answer, ((RichTextAnswer) o).answer);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(answer);
    }
}
