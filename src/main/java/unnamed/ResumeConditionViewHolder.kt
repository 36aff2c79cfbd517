/*
 * Shows one job-search condition row of a resume: its name and the chosen value, or a
 * please-select prompt when nothing is chosen. Tapping the row opens a selection dialog. Condition
 * id 2 gets the province dialog, and every other id gets the single-level dialog. Finishing either
 * dialog runs the optional callback.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentResumeItemBinding
import com.vallenix.android.moment.home.zhaokao.data.AssistSearchCondition
import com.vallenix.android.moment.home.zhaokao.data.PositionRequireInfo
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.RequireSelectSingleLevelDialog

/**
 * 简历信息-求职条件
 **/
class ResumeConditionViewHolder(parent: ViewGroup) : BindingViewHolder<MomentResumeItemBinding>(parent, MomentResumeItemBinding::class.java) {
    private var conditionDialog: RequireSelectSingleLevelDialog? = null
    private var singleLevelDialog: AssistRequireSelectProvinceDialog? = null

    fun bindCondition(fbActivity: FbActivity, examId: Long, conditionInfo: AssistSearchCondition.ConditionInfo, requireInfo: PositionRequireInfo, runnable: Runnable?) {
        conditionDialog = null
        singleLevelDialog = null
        var content = requireInfo.getContent(conditionInfo.id)
        // TextUtils.isEmpty treats null and "" alike. Both branches set isSelected, so a recycled
        // row never keeps the previous row's selected state.
        if (TextUtils.isEmpty(content)) {
            content = fbActivity.getString(R.string.moment_please_select)
            binding.content.isSelected = false
        } else {
            binding.content.isSelected = true
        }

        // The listener is replaced on every bind and captures this bind's arguments; the id check
        // happens when the row is clicked.
        itemView.setOnClickListener { v: View? ->
            if (conditionInfo.id == 2) {
                // Created on the first click after a bind and reused until the next bind,
                // so it keeps the activity, ids, requireInfo and callback of the current bind.
                if (singleLevelDialog == null) {
                    // Whatever the dialog passes on completion is ignored here; only the callback,
                    // if present, runs.
                    singleLevelDialog = AssistRequireSelectProvinceDialog(
                        fbActivity,
                        examId,
                        conditionInfo.id,
                        requireInfo
                    ) { runCallback(runnable) }
                }
                singleLevelDialog!!.show()
            } else {
                // Same reuse as above: each bind drops the dialog built for the previous one.
                if (conditionDialog == null) {
                    conditionDialog =
                        RequireSelectSingleLevelDialog(
                            fbActivity,
                            examId,
                            conditionInfo.id,
                            requireInfo
                        ) { runWithSelection(runnable, it) }
                }
                conditionDialog!!.show()
            }
        }

        binding.name.text = conditionInfo.name
        binding.content.text = content
    }

    companion object {

        private fun runCallback(runnable: Runnable?) {
            // Does nothing when runnable is null.
            runnable?.let { runnable.run() }
        }

        private fun runWithSelection(runnable: Runnable?, selection: String?) {
            // The selection is ignored, and a null runnable is skipped.
            runnable?.run()
        }
    }
}
