/*
 * Holds one relation group as the server returns it, plus client-side state. groupFriends is
 * filled in after the group is fetched, and expanded is a UI flag that starts as false.
 */
package com.vallenix.android.im.relation.group;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;

import java.util.List;

public class RelationGroup extends BaseData {

    private String bizId;
    private String bizType;
    private boolean canDelete;
    private boolean canManageFriends;
    /**
     * The group loader pages its friend requests up to this number, so it decides how many friends
     * are fetched.
     */
    private int friendsCount;
    private int fromUser;
    private boolean inGroup;
    private String group;
    private long id;
    private String statusTag;
    /**
     * Null until a loader sets it; GroupViewModel always sets a list, even an empty one.
     */
    private List<RelationGroupFriend> groupFriends;
    
    private boolean expanded = false;

    public RelationGroup() {
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public int getFromUser() {
        return fromUser;
    }

    public String getGroup() {
        return group;
    }

    public List<RelationGroupFriend> getGroupFriends() {
        return groupFriends;
    }

    public long getId() {
        return id;
    }

    public String getStatusTag() {
        return statusTag;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanManageFriends() {
        return canManageFriends;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupFriends(
            List<RelationGroupFriend> groupFriends) {
        this.groupFriends = groupFriends;
    }

    public void setInGroup(boolean inGroup) {
        this.inGroup = inGroup;
    }

    /**
     * Copies every field, but groupFriends is copied by reference. Both objects therefore share
     * one list, and a change made through either one is seen by the other.
     */
    public RelationGroup(RelationGroup relationGroup) {
        this.bizId = relationGroup.bizId;
        this.bizType = relationGroup.bizType;
        this.canDelete = relationGroup.canDelete;
        this.canManageFriends = relationGroup.canManageFriends;
        this.friendsCount = relationGroup.friendsCount;
        this.fromUser = relationGroup.fromUser;
        this.inGroup = relationGroup.inGroup;
        this.group = relationGroup.group;
        this.id = relationGroup.id;
        this.groupFriends = relationGroup.groupFriends;
        this.expanded = relationGroup.expanded;
        this.statusTag = relationGroup.statusTag;
    }
}
