package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

/** The logged-in user as a member of a group (name card, role), wrapping the SDK's V2 member info. */
public class TIMGroupSelfInfo {
    public final V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo;

    public TIMGroupSelfInfo(V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo) {
        this.v2TIMGroupMemberFullInfo = v2TIMGroupMemberFullInfo;
    }

    public String getNameCard() {
        return v2TIMGroupMemberFullInfo.getNameCard();
    }

    /** V2TIMGroupMemberFullInfo's V2TIM_GROUP_MEMBER_ROLE_* (member, admin, owner). */
    public int getRole() {
        return v2TIMGroupMemberFullInfo.getRole();
    }
}
