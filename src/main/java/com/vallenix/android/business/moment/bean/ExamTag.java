package com.vallenix.android.business.moment.bean;

import java.io.Serializable;

/** A tag of an exam article (its exam, region or kind), shown in a row of tags. */
public class ExamTag implements Serializable {
    public long id;
    public String name;

    public String getName() {
        return name;
    }
}
