/*
 * Rights card holder whose content is a lecture view built from the item view's context.
 */
package unnamed

import android.view.ViewGroup

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.MemberLectureViewContent

class MemberLectureViewHolder(parent: ViewGroup) :
    RightsCardViewHolder<MemberLectureViewContent>(parent) {
    /**
     * Ignores both the rights and the member state; the content does not depend on them.
     */
    override fun createContent(rights: Rights, userMemberState: UserMemberState): MemberLectureViewContent {
        return MemberLectureViewContent(itemView.context)
    }
}
