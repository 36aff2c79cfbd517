/*
 * Holds the user's account values behind getters only, with no setters. The three-argument
 * constructor sets id, phone and nickname, leaving email and avatarUrl null.
 */
package com.vallenix.android.business.common.model;

import java.io.Serializable;

/** The signed-in user as the backend returns it. */
public class User implements Serializable {
    private long id;
    private String phone;
    private String email;
    private String nickname;
    private String avatarUrl;

    /**
     * Leaves every field at its default: 0 for id, null for the strings.
     */
    public User() {
    }

    public User(long id, String phone, String nickname) {
        this.id = id;
        this.phone = phone;
        this.nickname = nickname;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
