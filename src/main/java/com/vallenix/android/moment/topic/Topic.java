package com.vallenix.android.moment.topic;

import java.io.Serializable;

/** A topic of the moment feed, which articles and comments may be posted under. */
public class Topic implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
