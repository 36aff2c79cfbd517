package com.vallenix.android.business.ke.data;

import java.io.Serializable;

/** The teacher of an episode or a lesson. */
public class Teacher implements Serializable {
    private int userId;
    private String name;
    private String avatarUrl;
    private long id;
    private String brief;
    private String desc;

    /** The teacher's user id: in the live room, and its IM identity. */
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

    public String getBrief() {
        return brief;
    }

    public String getDesc() {
        return desc;
    }
}
