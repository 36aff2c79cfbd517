package com.vallenix.android.business.question.data.answer;

/** A blank-filling answer of type FILLING_COMMUTATIVE_TYPE (填空通用). */
public class FillingCommutativeAnswer extends BlankFillingAnswer {

    public FillingCommutativeAnswer() {
        super(FILLING_COMMUTATIVE_TYPE);
    }
}
