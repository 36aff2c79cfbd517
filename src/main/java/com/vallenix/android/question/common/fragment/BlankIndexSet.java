/*
 * Holds integer blank indexes together with their answer manager and the blank text, starting with
 * that text parsed as an int (non-numeric text throws).
 */
package com.vallenix.android.question.common.fragment;

import java.util.HashSet;

class BlankIndexSet extends HashSet<Integer> {
    public final PickArgumentFragment.AnswerManager owner;
    public final String blank;

    public BlankIndexSet(PickArgumentFragment.AnswerManager owner, String blank) {
        super();
        this.owner = owner;
        this.blank = blank;

        this.add(Integer.parseInt(blank));
    }

}
