/*
 * Stand-in: a member of a discussion group of the live engine SDK's room (see LiveEngine).
 */
package com.vallenix.android.truman.common.data;

public class GroupUserInfo {
    private final int id;

    public GroupUserInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
