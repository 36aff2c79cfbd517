package com.vallenix.android.business.ke.data;

/** The group-buying rule of a lecture: its status (1 and 2: running) and the lowest group price. */
public class GrouponRule {
    public int status;
    public float minGroupPayFee;
}
