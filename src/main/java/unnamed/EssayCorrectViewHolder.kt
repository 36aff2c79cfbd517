/*
 * Supplies the rights-card holder with a new EssayCorrectViewContent built from the item view's
 * context; neither the Rights item nor the member state is read.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.EssayCorrectViewContent

class EssayCorrectViewHolder(parent: ViewGroup) : RightsCardViewHolder<EssayCorrectViewContent>(parent) {
    override fun createViewContent(
        item: Rights,
        memberState: UserMemberState
    ): EssayCorrectViewContent {
        return EssayCorrectViewContent(itemView.context)
    }
}
