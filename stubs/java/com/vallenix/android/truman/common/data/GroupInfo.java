/*
 * Stand-in: a discussion group of the live engine SDK's room (see LiveEngine): its id, name and
 * members.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

public class GroupInfo {
    private final int id;
    private final String name;
    private final List<GroupUserInfo> members;

    public GroupInfo(int id, String name, List<GroupUserInfo> members) {
        this.id = id;
        this.name = name;
        this.members = members;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GroupUserInfo> getMembers() {
        return members;
    }
}
