package com.vallenix.android.business.question.data;

/** An id with its name and a status, such as a knowledge point of a question (status 12: the point is the user's pick). */
public class IdName {
    public long id;
    public String name;
    public int status;

    public IdName() {
    }

    public IdName(long id, String name, int status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
