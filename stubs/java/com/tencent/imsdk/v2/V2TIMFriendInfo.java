/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/** A friend of the logged-in user: the user id, the remark given them, and custom fields (name to bytes). */
public class V2TIMFriendInfo {
    private String userID;
    private String friendRemark;
    private HashMap<String, byte[]> friendCustomInfo = new HashMap<>();

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public HashMap<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }

    public void setFriendCustomInfo(Map<String, byte[]> friendCustomInfo) {
        this.friendCustomInfo = new HashMap<>(friendCustomInfo);
    }
}
