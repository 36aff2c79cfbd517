package com.vallenix.android.business.ke.data;

import java.io.Serializable;

/** The teacher of an episode or a lesson. */
public class Teacher implements Serializable {
    private int userId;
    private String name;
    private String avatarUrl;
    private long id;
    private long userId;
    private String brief;
    private String desc;

    /** The teacher's user id in the live room. */
    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    /** The avatar picture, which the backend serves at one size whatever the size (px) asked for. */
    public String getAvatarUrl(int size) {
        return avatarUrl;
    }

    public long getId() {
        return id;
    }

    /** The teacher's user (its IM identity). */
    public long getUserId() {
        return userId;
    }

    public String getBrief() {
        return brief;
    }

    public String getDesc() {
        return desc;
    }
}
