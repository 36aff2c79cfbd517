/*
 * Stores the picked choice as one string and counts as done once it is non-empty. Equality
 * compares type and choice; hashCode uses choice alone, which stays consistent with equals.
 */
package com.vallenix.android.business.question.data.answer;

import android.text.TextUtils;

import java.util.Objects;

/** The option(s) picked, as the choice string. */
public class ChoiceAnswer extends Answer {
    public String choice;

    public ChoiceAnswer() {
        super(CHOICE_TYPE);
    }

    public ChoiceAnswer(String choice) {
        this();
        this.choice = choice;
    }

    @Override
    public boolean isDone() {
        return !TextUtils.isEmpty(choice);
    }

    @Override
    public boolean equals(Object o) {
        // Because of instanceof, a subclass instance with the same type and choice compares equal.
        return o instanceof ChoiceAnswer && getType() == ((ChoiceAnswer) o).getType()
                && Objects.equals(choice, ((ChoiceAnswer) o).choice);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(choice);
    }
}
