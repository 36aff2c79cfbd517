/*
 * findOptionUsed scans the rows of one blank for an option. isDone scans every cell for a value
 * below zero. Equality compares the nested lists cell by cell through MatchItem.equals.
 */
package com.vallenix.android.business.question.data.answer.kaoyan;

import com.vallenix.android.business.question.data.answer.Answer;

import java.util.List;
import java.util.Objects;

/**
 * The option picked for each cell of a match question, indexed [blank][material row]; -1 marks an
 * empty cell. Done when every cell holds an option.
 */
public class MatchAnswer extends Answer {
    public List<List<MatchItem>> answers;

    public MatchAnswer() {
        super(MATCH_TYPE);
    }

    public List<List<MatchItem>> getAnswers() {
        return answers;
    }

    /** Whether option {@code option} of blank {@code blank} is picked in any row. */
    public boolean findOptionUsed(int blank, int option) {
        // No answers, or a blank past the end, means nothing is picked yet, and blank must not be
        // negative. For example, answers [[2, -1]] gives true for (0, 2) and false for (1, 2).
        if (answers == null || blank >= answers.size()) {
            return false;
        }
        for (MatchItem item : answers.get(blank)) {
            if (item.answer == option) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDone() {
        if (answers == null || answers.isEmpty()) {
            return false;
        }
        // An empty row list adds no cell, so [[]] counts as done. Only a null or empty outer list
        // is never done.
        for (List<MatchItem> column : answers) {
            for (MatchItem item : column) {
                if (item.answer < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MatchAnswer && Objects.equals(answers, ((MatchAnswer) o).answers);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(answers);
    }

    /**
     * One cell of the grid. answer starts at -1, so a new item reads as empty.
     */
    public static class MatchItem {
        public int answer = -1;

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MatchItem && answer == ((MatchItem) o).answer;
        }

        @Override
        public int hashCode() {
            // Equal items share an answer, so the answer itself serves as the hash.
            return answer;
        }
    }
}
