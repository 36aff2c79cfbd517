/*
 * Supplies a rights card view holder whose content is a BigImageViewContent built on the item
 * view's context; the rights and member state passed in are not read.
 */
package unnamed

import android.view.ViewGroup

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.BigImageViewContent

class BigImageViewHolder(parent: ViewGroup) : RightsCardViewHolder<BigImageViewContent>(parent) {
    override fun createContent(rights: Rights, userMemberState: UserMemberState): BigImageViewContent {
        return BigImageViewContent(itemView.context)
    }
}
