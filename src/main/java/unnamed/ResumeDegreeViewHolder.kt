/*
 * A resume view holder that remembers which resume item it was selected for. Its degree dialog is
 * a ResumeMajorSelectDialog that gets that item id, the current degree code, the resume info and
 * the callback.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo
import com.vallenix.android.moment.home.zhaokao.data.ResumeItem

class ResumeDegreeViewHolder(parent: ViewGroup) :
    ResumeBaseViewHolder(parent) {
    /**
     * Stays 0 until selectResumeItem stores an id.
     */
    var resumeItemId = 0L

    override fun showDegreeDialog(
        activity: FbActivity,
        resumeInfo: ResumeInfo,
        callback: Runnable?
    ) {
        ResumeMajorSelectDialog(
            activity, resumeItemId,
            resumeInfo.degree.code, resumeInfo, callback
        ).show()
    }

    fun selectResumeItem(
        activity: FbActivity, resumeItemId: Long,
        resumeItem: ResumeItem, resumeInfo: ResumeInfo, callback: Runnable?
    ) {
        // Set before super.select, so any later degree dialog uses this item's id.
        this.resumeItemId = resumeItemId
        super.select(activity, resumeItem, resumeInfo, callback)
    }
}
