package com.vallenix.android.business.tiku.common.model;

/** A course of the question bank: its id and the prefix that the business calls use. */
public class Course {
    private int id;
    private String prefix;

    public int getId() {
        return id;
    }

    public String getPrefix() {
        return prefix;
    }
}
