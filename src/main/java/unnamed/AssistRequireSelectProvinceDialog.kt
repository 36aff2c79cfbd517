/*
 * Dialog that lets the user pick a province, city and county for the given exam and requirement,
 * and writes the choice into the shared requireInfo. Taps on the close button or the root view
 * dismiss it without writing anything. A finished selection fills requireInfo, runs
 * dataChangeListener if one was given, and then dismisses.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentAssistRequireSelectProvinceDialogBinding
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AssistRequireSelectProvinceDialog(private val activity: FbActivity, private val examId: Long, private val requireId: Int, private val requireInfo: PositionRequireInfo, private val dataChangeListener: Runnable?) : BaseDialog(activity, activity.getDialogManager(), null) {

    @ViewBinding
    private lateinit var binding: MomentAssistRequireSelectProvinceDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.close.setOnClickListener { view -> onCloseClick(view) }
        binding.root.setOnClickListener { view -> onRootClick(view) }
        binding.provinceSelectView.setOnSelectOverListener{ articleTags: List<ArticleTag> -> onProvinceSelected(articleTags) }
        // Loads the options for examId and requireId only after all listeners are in place; the
        // last argument is an empty string.
        binding.provinceSelectView.loadData(activity, examId, requireId, "")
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
     * Reads the tags by position: 0 is province, 1 city, 2 county. Missing levels, and a city or
     * county tag named 暂不选择, become empty strings, but the province tag is taken as it is. For
     * example, [Guangdong, 暂不选择] sets province to Guangdong and clears city and county, while an
     * empty list clears all three. The listener runs only after all three fields are written.
     */
    private fun onProvinceSelected(articleTags: List<ArticleTag>) {
        if (!articleTags.isEmpty()) {
            requireInfo.province = articleTags[0].getName()
        } else {
            requireInfo.province = ""
        }
        if (articleTags.size > 1 && !TextUtils.equals(articleTags[1].name, "暂不选择")) {
            requireInfo.city = articleTags[1].name
        } else {
            requireInfo.city = ""
        }
        if (articleTags.size > 2 && !TextUtils.equals(articleTags[2].name, "暂不选择")) {
            requireInfo.county = articleTags[2].name
        } else {
            requireInfo.county = ""
        }
        if (dataChangeListener != null) {
            dataChangeListener.run()
        }
        dismiss()
    }
}
