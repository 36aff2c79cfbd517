/*
 * Provides a static helper that hides an episode's comment group by setting its binding root to
 * GONE, so the group takes no space in the layout.
 */
package unnamed

import android.view.View
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.ke.databinding.EpisodeListCommentGroupBinding

object EpisodeCommentGroupHelper {
    /**
     * Hides the comment group; the other arguments are not used.
     */
    @JvmStatic
    fun hideCommentGroup(
        episode: Episode,
        binding: EpisodeListCommentGroupBinding,
        timeCompleted: Boolean,
        onTextClickListener: EpisodeCommentGroup.OnTextClickListener?,
    ) {
        binding.root.visibility = View.GONE
    }
}
