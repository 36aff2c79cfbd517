/*
 * Exposes read-only getters over a wrapped V2TIMGroupInfo, each returning the SDK value directly
 * with no copying or default, so a null field of the SDK group comes through as null.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

/** A group's details (type, name, avatar), wrapping the SDK's V2 group. */
public class TIMGroupDetailInfo {
    public final V2TIMGroupInfo v2TIMGroupInfo;

    public TIMGroupDetailInfo(V2TIMGroupInfo v2TIMGroupInfo) {
        this.v2TIMGroupInfo = v2TIMGroupInfo;
    }

    public String getGroupId() {
        return v2TIMGroupInfo.getGroupID();
    }

    public String getGroupType() {
        return v2TIMGroupInfo.getGroupType();
    }

    public String getGroupName() {
        return v2TIMGroupInfo.getGroupName();
    }

    public String getFaceUrl() {
        return v2TIMGroupInfo.getFaceUrl();
    }
}
