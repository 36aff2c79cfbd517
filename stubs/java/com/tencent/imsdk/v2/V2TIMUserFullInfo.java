/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** A user's profile: the id, nickname and avatar. */
public class V2TIMUserFullInfo {
    private String userID;
    private String nickName;
    private String faceURL;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceURL;
    }

    public void setFaceUrl(String faceURL) {
        this.faceURL = faceURL;
    }

    V2TIMUserFullInfo copy(String userID) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.nickName = nickName;
        info.faceURL = faceURL;
        return info;
    }
}
