/*
 * Stand-in: the live engine SDK's event that the groups were dissolved (see LiveEngine); the room info has the
 * groups as they are after it.
 */
package com.vallenix.android.truman.common.data;

public class GroupDissolutionInfo {
    private final int groupId;

    public GroupDissolutionInfo(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
