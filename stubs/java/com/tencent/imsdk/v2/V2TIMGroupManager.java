/*
 * Stand-in: the group part of the IM SDK's V2 API (see V2TIMManager): groups made by createGroup
 * (its maker joins as the owner) and their members (joinGroup), kept in memory.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupManager {
    private final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new LinkedHashMap<>();
    private final Map<String, String> owners = new LinkedHashMap<>();

    V2TIMGroupManager() {
    }

    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null || groups.containsKey(groupID)) {
            callback.onError(user == null ? 6014 : 10021, user == null ? "not logged in" : "group id in use");
            return;
        }
        groups.put(groupID, new V2TIMGroupInfo(groupID, groupType, groupName));
        members.computeIfAbsent(groupID, k -> new HashSet<>()).add(user);
        owners.put(groupID, user);
        callback.onSuccess(groupID);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null || !groups.containsKey(groupID)) {
            callback.onError(user == null ? 6014 : 10015, user == null ? "not logged in" : "no such group");
            return;
        }
        members.get(groupID).add(user);
        callback.onSuccess();
    }

    /** The groups the logged-in user belongs to, in the order they were made. */
    public synchronized void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        List<V2TIMGroupInfo> joined = new ArrayList<>();
        for (String id : groups.keySet()) {
            if (isMember(id, user)) {
                joined.add(groups.get(id));
            }
        }
        callback.onSuccess(joined);
    }

    /** The groups of these ids that exist. */
    public synchronized void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> found = new ArrayList<>();
        for (String id : groupIDList) {
            if (groups.containsKey(id)) {
                found.add(groups.get(id));
            }
        }
        callback.onSuccess(found);
    }

    /** These users' member info in the group, for those who are members: its maker the owner, the others plain members. */
    public synchronized void getGroupMembersInfo(String groupID, List<String> memberList,
                                                 V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
        for (String user : memberList) {
            if (isMember(groupID, user)) {
                found.add(new V2TIMGroupMemberFullInfo(user, user.equals(owners.get(groupID))
                        ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
            }
        }
        callback.onSuccess(found);
    }

    /** A copy of the group's members; none for a group that doesn't exist. */
    synchronized java.util.Set<String> membersOf(String groupID) {
        return new HashSet<>(members.getOrDefault(groupID, new HashSet<>()));
    }

    synchronized boolean isMember(String groupID, String user) {
        return members.containsKey(groupID) && members.get(groupID).contains(user);
    }
}
