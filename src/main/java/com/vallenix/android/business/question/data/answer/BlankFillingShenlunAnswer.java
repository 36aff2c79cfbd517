package com.vallenix.android.business.question.data.answer;

/** A blank-filling answer of type BLANK_FILLING_TYPE_SHENLUN (申论填空). */
public class BlankFillingShenlunAnswer extends BlankFillingAnswer {

    public BlankFillingShenlunAnswer() {
        super(BLANK_FILLING_TYPE_SHENLUN);
    }
}
