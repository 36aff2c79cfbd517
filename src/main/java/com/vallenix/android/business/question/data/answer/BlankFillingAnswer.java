/*
 * Keeps the text of each blank. The answer is done only when the list has at least one entry and
 * none of them is null or empty. Subclasses reuse this class through the protected constructor
 * with their own type.
 */
package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/** The text of each blank, in order; done when every blank is filled. */
public class BlankFillingAnswer extends Answer {
    public List<String> blanks;

    public BlankFillingAnswer() {
        this(BLANK_FILLING_TYPE);
    }

    protected BlankFillingAnswer(int type) {
        super(type);
    }

    @Override
    public boolean isDone() {
        if (blanks == null || blanks.isEmpty()) {
            return false;
        }
        for (String blank : blanks) {
            if (TextUtils.isEmpty(blank)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing classes, not using instanceof, keeps a subclass answer with the same blanks
        // from equaling this one.
        return o != null && o.getClass() == getClass() && getType() == ((BlankFillingAnswer) o).getType()
                && Objects.equals(blanks, ((BlankFillingAnswer) o).blanks);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(blanks);
    }
}
