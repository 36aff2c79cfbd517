package com.tencent.imsdk.friendship;

import com.tencent.imsdk.v2.V2TIMFriendInfo;

/** A friend of the logged-in user, wrapping the SDK's V2 friend info. */
public class TIMFriend {
    public final V2TIMFriendInfo v2TIMFriendInfo;

    public TIMFriend(V2TIMFriendInfo v2TIMFriendInfo) {
        this.v2TIMFriendInfo = v2TIMFriendInfo;
    }

    public String getIdentifier() {
        return v2TIMFriendInfo.getUserID();
    }

    public String getRemark() {
        return v2TIMFriendInfo.getFriendRemark();
    }

    /** A custom field of the friend as text; null when it is not set. */
    public String getCustomInfo(String key) {
        byte[] value = v2TIMFriendInfo.getFriendCustomInfo().get(key);
        return value == null ? null : new String(value, java.nio.charset.StandardCharsets.UTF_8);
    }
}
