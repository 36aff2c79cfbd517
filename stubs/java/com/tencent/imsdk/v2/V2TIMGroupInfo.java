/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** A group: its id, type ("Work", "Public", "AVChatRoom", ...), name and avatar. */
public class V2TIMGroupInfo {
    final String groupID;
    final String groupType;
    final String groupName;
    String faceUrl;

    V2TIMGroupInfo(String groupID, String groupType, String groupName) {
        this.groupID = groupID;
        this.groupType = groupType;
        this.groupName = groupName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
