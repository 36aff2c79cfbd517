package com.vallenix.android.cook.tixike;

import java.io.Serializable;

/** The content (its type and id) that a course was sold as. */
public class ContentKey implements Serializable {
    private int type;
    private long contentId;

    public int getType() {
        return type;
    }

    public long getContentId() {
        return contentId;
    }
}
