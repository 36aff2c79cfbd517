/*
 * Dialog that lets the user pick majors for the given exam and degree code and stores them in the
 * shared resumeInfo. Taps on the close button or the root view dismiss it without changing
 * anything. Once the select view reports a finished selection, the majors are stored,
 * dataChangeListener runs if present, and the dialog dismisses.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentAssistResumeSelectMajorDialogBinding
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo
import com.vallenix.android.viewbinding.ViewBinding
import com.vallenix.android.business.moment.bean.ArticleTag
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ResumeMajorSelectDialog(private val activity: FbActivity, private val examId: Long, private val degreeCode: String, private val resumeInfo: ResumeInfo, private val dataChangeListener: Runnable?) : BaseDialog(activity, activity.getDialogManager(), null) {

    @ViewBinding
    private lateinit var binding: MomentAssistResumeSelectMajorDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.close.setOnClickListener { view -> onCloseClick(view) }
        binding.root.setOnClickListener { view -> onRootClick(view) }
        binding.majorSelectView.loadData(activity, examId, degreeCode, "")
        binding.majorSelectView.setOnSelectOverListener{ articleTags: List<ArticleTag> -> onMajorsSelected(articleTags) }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRootClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Replaces resumeInfo.majors with the whole selected list instead of merging, so an empty
     * result clears earlier majors. The listener sees the new value because it runs after the
     * assignment.
     */
    private fun onMajorsSelected(articleTags: List<ArticleTag>) {
        resumeInfo.majors = articleTags
        if (dataChangeListener != null) {
            dataChangeListener.run()
        }
        dismiss()
    }
}
