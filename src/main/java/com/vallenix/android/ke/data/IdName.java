package com.vallenix.android.ke.data;

/** An id with its name, such as a filter of the goods (ALL is id 0). */
public class IdName {
    private final int id;
    private final String name;

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
