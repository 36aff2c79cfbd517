/*
 * Builds the video analysis card content for a rights list.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.module.vip.rights.item.VideoAnalysisViewContent

class VideoAnalysisViewHolder2(parent: ViewGroup) : RightsCardViewHolder<VideoAnalysisViewContent?>(parent) {
    /**
     * Rights and state are ignored, and new content is built from the item's context on each call.
     */
    override fun createContent(rights: Rights, state: UserMemberState): VideoAnalysisViewContent {
        val context = itemView.context
        return VideoAnalysisViewContent(context)
    }
}
