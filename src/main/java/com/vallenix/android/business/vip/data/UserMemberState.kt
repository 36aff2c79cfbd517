package com.vallenix.android.business.vip.data

/**
 * The user's state for one member type (as the backend's member state answers it): whether the
 * user is a member of it now, was one before, and until when.
 */
class UserMemberState(
    val memberType: Int = 0,
    val isMember: Boolean = false,
    val hasBeenMember: Boolean = false,
    val expireTime: Long = 0
) {
    /** The state as the statistics name it: "会员", "过期会员" (a member once) or "非会员". */
    val statusName: String
        get() = when {
            isMember -> "会员"
            hasBeenMember -> "过期会员"
            else -> "非会员"
        }
}
