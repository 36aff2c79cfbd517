/*
 * Rights card holder that supplies a new PaperAnalysisViewContent, created with the item view's
 * context, each time the base class asks for content.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.PaperAnalysisViewContent

class PaperAnalysisViewHolder(parent: ViewGroup) : RightsCardViewHolder<PaperAnalysisViewContent>(parent) {
    override fun createViewContent(rights: Rights, userMemberState: UserMemberState): PaperAnalysisViewContent {
        val context: Context = itemView.context
        return PaperAnalysisViewContent(context)
    }

}
