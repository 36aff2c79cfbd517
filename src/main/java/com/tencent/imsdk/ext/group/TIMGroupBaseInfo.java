package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

/** A group the logged-in user belongs to, as the joined-group list gives it, wrapping the SDK's V2 group. */
public class TIMGroupBaseInfo {
    public final V2TIMGroupInfo v2TIMGroupInfo;

    public TIMGroupBaseInfo(V2TIMGroupInfo v2TIMGroupInfo) {
        this.v2TIMGroupInfo = v2TIMGroupInfo;
    }

    public String getGroupId() {
        return v2TIMGroupInfo.getGroupID();
    }
}
