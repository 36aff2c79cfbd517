/*
 * Stand-in: the live engine SDK's event that a member joined or left a group (see LiveEngine); the room info has the
 * groups as they are after it.
 */
package com.vallenix.android.truman.common.data;

public class GroupActionInfo {
    private final int groupId;

    public GroupActionInfo(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
