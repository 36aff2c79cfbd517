/*
 * Rights card holder whose content is a DailyCramViewContent, created per bind from the rights and
 * member state.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.DailyCramViewContent

class DailyCramViewHolder(parent: ViewGroup) :
    RightsCardViewHolder<DailyCramViewContent>(parent) {

    override fun createContent(
        rights: Rights,
        userMemberState: UserMemberState
    ): DailyCramViewContent {
        val content = DailyCramViewContent(itemView.context)
        // The click listener captures the same rights and member state, so a click reports the
        // values this content was created with.
        content.setListener {
            onContentClick(rights, userMemberState)
        }
        return content
    }
}
