/*
 * Static entry points for the lecture detail screen, callable from Java through @JvmStatic.
 * Showing a lecture only hides the extra panel, and selecting an episode, null or not, has no
 * effect.
 */
package unnamed

import android.view.View
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.ke.databinding.MyLectureDetailActivityBinding
import com.vallenix.android.ke.my.detail.MyLectureDetailActivity

class LectureDetailUi {
    companion object {
        @JvmStatic
        fun showLectureDetail(
            kePrefix: String,
            lecture: Lecture,
            lectureDetailUI: MyLectureDetailActivity,
            binding: MyLectureDetailActivityBinding
        ) {
            // GONE also frees the panel's space in the layout.
            binding.extraPanel.visibility = View.GONE
        }

        @JvmStatic
        fun onEpisodeSelected(lectureDetailUI: MyLectureDetailActivity, episode: Episode?) {
            // No action for a selected episode
        }
    }
}
