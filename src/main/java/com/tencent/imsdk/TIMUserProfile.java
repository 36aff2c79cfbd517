package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/** A user's profile, wrapping the SDK's V2 profile; the empty one (no argument) has no fields. */
public class TIMUserProfile {
    public final V2TIMUserFullInfo v2TIMUserFullInfo;

    public TIMUserProfile() {
        this(new V2TIMUserFullInfo());
    }

    public TIMUserProfile(V2TIMUserFullInfo v2TIMUserFullInfo) {
        this.v2TIMUserFullInfo = v2TIMUserFullInfo;
    }

    public String getIdentifier() {
        return v2TIMUserFullInfo.getUserID();
    }

    public String getNickName() {
        return v2TIMUserFullInfo.getNickName();
    }

    public String getFaceUrl() {
        return v2TIMUserFullInfo.getFaceUrl();
    }
}
