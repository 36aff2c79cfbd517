package com.vallenix.android.module.vip.course.data

import com.vallenix.android.business.ke.data.Episode

/**
 * An episode of a member lecture as the member live list shows it: its own title (else the
 * episode's), the episode itself and the member types that give access to it.
 */
class MemberEpisode(
    val title: String = "",
    val episodeDetail: Episode,
    val validMemberTypes: List<Long> = emptyList()
)
