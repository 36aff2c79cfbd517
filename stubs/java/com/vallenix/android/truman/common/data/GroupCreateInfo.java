/*
 * Stand-in: the live engine SDK's event that groups were made: the room's groups now (see LiveEngine); the room info has the
 * groups as they are after it.
 */
package com.vallenix.android.truman.common.data;

public class GroupCreateInfo {
    private final int groupId;

    public GroupCreateInfo(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
