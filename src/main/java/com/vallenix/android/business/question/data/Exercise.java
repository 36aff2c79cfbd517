package com.vallenix.android.business.question.data;

import java.util.List;

/** An exercise: its questions and the answer sheet it was made from (null without one). */
public class Exercise {
    public long id;
    public Sheet sheet;
    public List<Question> questions;

    public Sheet getSheet() {
        return sheet;
    }

    /** The answer sheet of an exercise, made for one course. */
    public static class Sheet {
        public long id;
        public String name;
        public String course;
    }
}
