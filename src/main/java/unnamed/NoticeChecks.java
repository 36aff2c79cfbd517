package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

/** What the group notice takes from the IM group and the user's place in it. */
public class NoticeChecks {
    /** No group to show notices of: none loaded, or one without an id. */
    public static boolean isInvalid(TIMGroupDetailInfo detailInfo) {
        return detailInfo == null || TextUtils.isEmpty(detailInfo.getGroupId());
    }

    /** The user's name in the group: the name card, else the profile's nickname. */
    public static String getGroupName(TIMGroupSelfInfo selfInfo, TIMUserProfile profile) {
        if (selfInfo != null && !TextUtils.isEmpty(selfInfo.getNameCard())) {
            return selfInfo.getNameCard();
        }
        return profile == null ? null : profile.getNickName();
    }

    /** Whether the notices are the user's own to manage: the group's owner or an admin. */
    public static boolean isAtMe(TIMGroupSelfInfo selfInfo) {
        return selfInfo != null && selfInfo.getRole() >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }
}
