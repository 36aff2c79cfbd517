/*
 * Lets the user edit exam-notification preferences. The current setting and the exam-type tags are
 * fetched together, and the form is built and filled once both arrive. The form has a tag grid,
 * four push-time buttons split over two radio groups, a major-match choice and two reminder
 * switches. The title bar's right button checks the form, sends the new setting and closes the
 * screen on success. The ArticleTag objects hold the selection state shared by the grid and the
 * save. Each push-time button carries its PushTime as its view tag, which both the restore step
 * and the save read.
 */
package com.vallenix.android.moment.home.zhaokao.examnotify.setting

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.app.ui.titlebar.TitleBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.moment.R
import com.vallenix.android.moment.databinding.MomentNoitfySettingCourseItemBinding
import com.vallenix.android.moment.databinding.MomentNotifySettingActivityBinding
import com.vallenix.android.moment.home.zhaokao.data.NotifySetting
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.ui.selectable.SelectableGroup
import com.vallenix.android.ui.selectable.SelectableViewHolder
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.functions.BiConsumer
import com.blankj.utilcode.util.ColorUtils
import unnamed.DimensionUtils
import io.reactivex.Observable
import unnamed.Permissions
import unnamed.EventLogger
import unnamed.ViewHolderFactory
import unnamed.ZhaokaoApi

@Route("/moment/examNotify/setting")
class NotifySettingActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: MomentNotifySettingActivityBinding

    /**
     * Shows the tags in a four-column, multi-select grid with 10dp gaps. The grid receives the
     * list itself, so each tag's isSelected flag is what refresh() redraws and what saveSetting
     * reads.
     */
    private fun setupCourseTags(course: List<ArticleTag>?) {
        val options = SelectableGroup.Config.Builder()
            .spanCount(4)
            .horizontalSpacing(DimensionUtils.dpToPxFloat(10f))
            .verticalSpacing(DimensionUtils.dpToPxFloat(10f))
            .multiSelect(true)
            .cancelable(true)
            .build()
        binding.examTypeGroup.setup(CourseTagViewHolderFactory(), null, options)
        binding.examTypeGroup.setData(course)
    }

    private fun setupPushTimeOptions() {
        // Each PushTime is written to one button as its text and as its view tag. Indices above 3
        // are ignored. The tag is what checkPushTimeInGroup matches and what getSelectedPushTime
        // returns.
        for ((index, time) in NotifySetting.pushTimes().withIndex()) {
            when (index) {
                0 -> {
                    binding.timeOption1.text = time.content
                    binding.timeOption1.setTag(time)
                }
                1 -> {
                    binding.timeOption2.text = time.content
                    binding.timeOption2.setTag(time)
                }
                2 -> {
                    binding.timeOption3.text = time.content
                    binding.timeOption3.setTag(time)
                }
                3 -> {
                    binding.timeOption4.text = time.content
                    binding.timeOption4.setTag(time)
                }
            }
        }
        // The push time options are split over two radio groups; checking one clears the other
        binding.timeGroup1.setOnCheckedChangeListener { group, checkedId ->
            if ((checkedId == binding.timeOption1.id && binding.timeOption1.isChecked) ||
                (checkedId == binding.timeOption2.id && binding.timeOption2.isChecked)) {
                // clearCheck on the other group fires that group's listener with checkedId -1.
                // That value fails the listener's own condition, so the two listeners never keep
                // clearing each other.
                binding.timeGroup2.clearCheck()
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        binding.timeGroup2.setOnCheckedChangeListener { group, checkedId ->
            if ((checkedId == binding.timeOption3.id && binding.timeOption3.isChecked) ||
                (checkedId == binding.timeOption4.id && binding.timeOption4.isChecked)) {
                binding.timeGroup1.clearCheck()
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    /**
     * The form is built first so that the restore steps below have buttons and tags to act on. A
     * null setting is treated as both reminders off.
     */
    private fun bindSetting(notifySetting: NotifySetting?, examTypes: List<ArticleTag>) {
        setupCourseTags(examTypes)
        setupPushTimeOptions()
        if (notifySetting == null) {
            binding.personalRemindSwitch.setChecked(false)
            binding.personalRemindPanel.visibility = View.GONE
            binding.favoritesRemindSwitch.setChecked(false)
        } else {
            binding.personalRemindSwitch.setChecked(notifySetting.isPersonalRemind)
            // Exam types, push time and major match are restored only while personal remind is on.
            // Otherwise the panel stays hidden and these are not restored.
            if (notifySetting.isPersonalRemind) {
                binding.personalRemindPanel.visibility = View.VISIBLE
                applyExamTypeSelection(examTypes, notifySetting)
                checkPushTime(notifySetting.pushTimeId)
                binding.majorMatchOnly.setChecked(notifySetting.isOnlyMajorMatch)
                binding.majorMatchAny.setChecked(!notifySetting.isOnlyMajorMatch)
            } else {
                binding.personalRemindPanel.visibility = View.GONE
            }
            binding.favoritesRemindSwitch.setChecked(notifySetting.isFavoritesRemind)
        }
        // Toggling only shows or hides the panel. The choices inside it are kept, and saveSetting
        // still sends them.
        binding.personalRemindSwitch.setSwitchListener { isChecked ->
            binding.personalRemindPanel.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.personalRemindTip.setOnClickListener {
            showHelpDialog("定制提醒开启后，青禾根据你设置的内容，在【考试通知-定制提醒】为你推荐适合的考试或职位")
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        binding.favoritesRemindTip.setOnClickListener {
            showHelpDialog("第一时间通知你关注的考试后续官方动态（考试时间，公告变更，延期提醒等）")
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        binding.titleBar.setListener(object : TitleBar.Listener {
            override fun onTitleClick() {
                super.onTitleClick()
            }

            override fun onBackClick(): Boolean {
                return super.onBackClick()
            }

            override fun onRightClick() {
                super.onRightClick()
                // Saving starts only from this button. examTypes is the same list the grid edits,
                // so the current tag selection is what gets saved.
                saveSetting(examTypes)
            }

        })
    }

    /**
     * Shows msg in a dialog managed by the activity's dialogManager, with one acknowledging
     * button.
     */
    private fun showHelpDialog(msg: String) {
        AlertDialog.Builder(this)
            .dialogManager(dialogManager)
            .title("说明")
            .message(msg)
            .negativeButton("")
            .positiveButton("我知道了")
            .build()
            .show()
    }

    /**
     * Validation applies only when personal remind is on. It requires at least one tag, a push
     * time and a major-match choice. Each missing item shows a toast and sends no request. When
     * personal remind is off, whatever is currently selected is still sent.
     */
    private fun saveSetting(examTypes: List<ArticleTag>) {
        val personalRemind = binding.personalRemindSwitch.isChecked
        val examTypeIds = examTypes.filter { it.isSelected }.map { it.id }
        val hasExamTypes = examTypeIds.isNotEmpty()
        val hasPushTime = getSelectedPushTime() != null
        // -1 is the RadioGroup value for "no button checked".
        val hasMajorMatch = binding.majorMatchGroup.checkedRadioButtonId != -1
        if (personalRemind) {
            if (!hasExamTypes) {
                ToastUtils.showShort("请选择至少一种考试类型")
                return
            }
            if (!hasPushTime) {
                ToastUtils.showShort("请选择通知时间")
                return
            }
            if (!hasMajorMatch) {
                ToastUtils.showShort("请选择是否需要专业一致")
                return
            }
        }
        // Flags are sent as 1 or 0, and the push-time id falls back to 0 when none is selected.
        // For example: personal remind on, tags 3 and 5, push time id 2, major-only checked and
        // favourites off give (1, [3, 5], 2, 1, 0).
        val notifySetting = NotifySetting(
            if (personalRemind) 1 else 0,
            examTypeIds,
            getSelectedPushTime()?.id ?: 0,
            if (binding.majorMatchOnly.isChecked) 1 else 0,
            if (binding.favoritesRemindSwitch.isChecked) 1 else 0,
        )
        // The screen closes only on success. On failure it stays open with the user's choices
        // still in place.
        ZhaokaoApi.api().saveNotifySetting(notifySetting).subscribe(object : BaseRspObserver<Boolean>(this) {
            override fun onSuccess(data: Boolean) {
                finish()
            }
        })
    }

    /**
     * Marks each tag as selected when its id is in the saved examTypeIds, and as unselected when
     * that list is null. It then redraws the grid, whose holders read the flag.
     */
    private fun applyExamTypeSelection(examTypes: List<ArticleTag>, setting: NotifySetting) {
        for (examType in examTypes) {
            examType.isSelected = setting.examTypeIds?.contains(examType.id) ?: false
        }
        binding.examTypeGroup.refresh()
    }

    /**
     * Both groups are scanned because the id may belong to either one. Checking a button also
     * fires that group's listener, which clears the other group.
     */
    private fun checkPushTime(pushTimeId: Int) {
        checkPushTimeInGroup(binding.timeGroup1, pushTimeId)
        checkPushTimeInGroup(binding.timeGroup2, pushTimeId)
    }

    private fun checkPushTimeInGroup(group: ViewGroup, pushTimeId: Int) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // Buttons without a PushTime tag are skipped, such as those left unset when pushTimes
            // has fewer than four entries.
            if (child is RadioButton && child.tag is NotifySetting.PushTime) {
                val timeId = (child.tag as NotifySetting.PushTime).id
                if (timeId == pushTimeId) {
                    child.isChecked = true
                }
            }
        }
    }

    /**
     * Group 1 is read first, although the listeners keep at most one button checked across both
     * groups. The checked id is looked up in the activity's views, and its PushTime is read from
     * the tag.
     */
    private fun getSelectedPushTime(): NotifySetting.PushTime? {
        val checked1 = binding.timeGroup1.checkedRadioButtonId
        val checked2 = binding.timeGroup2.checkedRadioButtonId
        if (checked1 != -1) {
            val btn = findViewById<RadioButton>(checked1)
            return btn.tag as NotifySetting.PushTime
        } else if (checked2 != -1) {
            val btn = findViewById<RadioButton>(checked2)
            return btn.tag as NotifySetting.PushTime
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and tracking both wait for the combined load. Until it arrives, the form has no
        // tags, push times or restored values.
        loadSettingData { notifySetting: NotifySetting?, examTypes ->
            bindSetting(notifySetting, examTypes)
            trackSettingStatus(notifySetting)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the banner hides once the user grants the permission
        // elsewhere and returns.
        updatePermissionBanner()
    }

    private fun updatePermissionBanner() {
        if (Permissions.Helper.isGranted()) {
            binding.permissionBar.visibility = View.GONE
        } else {
            binding.permissionBar.visibility = View.VISIBLE
            // The listener is set again on each resume while the permission is still missing. Each
            // click only requests the permission and tracks the click.
            binding.permissionButton.setOnClickListener {
                Permissions.Helper.request(this@NotifySettingActivity)
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        }
    }

    /**
     * zip waits for both requests and pairs their data fields. The callback therefore runs once,
     * with the setting and the tag list together.
     */
    private fun loadSettingData(d: BiConsumer<NotifySetting, List<ArticleTag>>) {
        Observable.zip(
            ZhaokaoApi.api().getNotifySetting(),
            ZhaokaoApi.api().getArticleTags(0L, 2), { setting, tags ->
                setting.data to tags.data
            }).subscribe(object : BaseApiObserver<Pair<NotifySetting, List<ArticleTag>>>(this) {
            override fun onSuccess(data: Pair<NotifySetting, List<ArticleTag>>) {
                d.accept(data.first, data.second)
            }
        })
    }

    /**
     * Inflates one cell of the exam-type grid from the item layout and wraps it in a
     * CourseTagViewHolder.
     */
    class CourseTagViewHolderFactory : ViewHolderFactory<ArticleTag> {
        override fun onCreateViewHolder(parent: ViewGroup): SelectableViewHolder<ArticleTag> {
            val binding = MomentNoitfySettingCourseItemBinding.inflate(LayoutInflater.from(parent.context))
            return CourseTagViewHolder(binding)
        }
    }

    class CourseTagViewHolder(val binding: MomentNoitfySettingCourseItemBinding) : SelectableViewHolder<ArticleTag>(binding.root) {
        /**
         * The tag's isSelected flag sets the cell's selected state and chooses a blue bold label
         * or a grey-blue normal label. This is why refresh() is needed after the flags change.
         */
        override fun bind(data: ArticleTag) {
            itemView.setSelected(data.isSelected)
            binding.nameView.setText(data.name)
            if (data.isSelected) {
                binding.nameView.updateTextColor(ColorUtils.getColor(R.color.fb_blue))
                binding.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                binding.nameView.updateTextColor(ColorUtils.getColor(R.color.light_grayish_blue))
                binding.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    /**
     * Logs one event per load, recording whether each reminder is on. A null setting counts as
     * both reminders off and as never set.
     */
    private fun trackSettingStatus(notifySetting: NotifySetting?) {
        val personalRemind = notifySetting?.isPersonalRemind ?: false
        val favoritesRemind = notifySetting?.isFavoritesRemind ?: false
        EventLogger.getInstance()
            .addParam("notice_open_status", if (personalRemind) "是" else "否")
            .addParam("exam_open_status", if (favoritesRemind) "是" else "否")
            .addParam("settings_status", if (notifySetting == null) "未设置" else "设置")
            .log("fb_exam_notice_settings")
    }
}
