package com.vallenix.android.business.ke.data;

import java.io.Serializable;

/** The teacher of an episode or a lesson. */
public class Teacher implements Serializable {
    private String name;
    private String avatarUrl;

    public String getName() {
        return name;
    }

    /** The avatar picture, which the backend serves at one size whatever the size (px) asked for. */
    public String getAvatarUrl(int size) {
        return avatarUrl;
    }
}
