/*
 * A card that shows itself only when the lecture summary's hasRedirectInstructorAfterPaid flag is
 * true. When shown, a tap fetches an assistant link for the lecture and routes to it. Both bind
 * methods do nothing but recompute that visibility, and they ignore their other arguments. The
 * request finishes asynchronously and routes only if the card can still reach an activity.
 */
package com.vallenix.android.ke.my.detail.header.func

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vallenix.android.business.advert.assistant.AssistantLink
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.common.ui.container.FbFrameLayout
import com.vallenix.android.ke.R
import com.vallenix.android.ke.data.LectureSummary
import com.vallenix.android.ke.my.detail.offline.OfflineConfig
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ActivityUtils
import androidx.core.util.Consumer
import unnamed.DimensionUtils
import unnamed.AssistantApis
import unnamed.Router

class MyLectureDetailFuncCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FbFrameLayout(context, attrs) {

    /**
     * Inflates the layout into this view itself and pads 15 dp on the left, right and bottom, with
     * no top padding.
     */
    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)
        LayoutInflater.from(context).inflate(R.layout.my_lecture_detail_func_card, this)
        val padding = DimensionUtils.dpToPxInt(15)
        setPadding(padding, 0, padding, padding)
    }

    /**
     * The click listener is set only in the visible branch, and each call replaces it rather than
     * adding another.
     */
    fun updateVisibility(lecture: Lecture, lectureSummary: LectureSummary) {
        if (lectureSummary.hasRedirectInstructorAfterPaid) {
            visibility = View.VISIBLE
            setOnClickListener {
                openAssistantLink(lecture)
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * kePrefix and isSeckill play no part in the result. Only the lecture and summary reach
     * updateVisibility.
     */
    fun bindSummary(kePrefix: String, lecture: Lecture, extraInfo: LectureSummary, isSeckill: Boolean) {
        updateVisibility(lecture, extraInfo)
    }

    /**
     * offlineConfig, entry and requestToSendCourseReport are accepted but not read. Visibility
     * alone is recomputed.
     */
    fun bindWithConfig(
        kePrefix: String,
        lecture: Lecture,
        extraInfo: LectureSummary,
        offlineConfig: OfflineConfig?,
        entry: Consumer<Void>?,
        requestToSendCourseReport: Boolean
    ) {
        updateVisibility(lecture, extraInfo)
    }

    /**
     * Sends the fixed code 73 with the lecture's courseId, contentType and id. The observer runs
     * later, when the response arrives.
     */
    fun openAssistantLink(lecture: Lecture) {
        AssistantApis.instance().getAssistantLink(
            73,
            lecture.courseId,
            lecture.contentType,
            lecture.id
        ).subscribe(object : BaseRspObserver<AssistantLink>() {
            override fun onFailure(code: Int, throwable: Throwable?) {
                super.onFailure(code, throwable)
            }

            override fun onSuccess(assistantLink: AssistantLink) {
                // If no activity can be found for this view by then, the link is dropped without
                // routing.
                val activity = ActivityUtils.getActivity(this@MyLectureDetailFuncCard) ?: return
                Router.getInstance().open(activity, assistantLink.link)
            }
        })
    }

    /**
     * Every funcType returns the card itself.
     */
    fun getFuncView(funcType: Int): View {
        return this
    }
    fun setCourseEnabled(isCourseEnabled: Boolean) {}
    fun setLeaveEnabled(isLeaveEnabled: Boolean) {}
    fun setSeatEnabled(isSeatEnabled: Boolean) {}
    fun setFeedbackEnabled(isFeedbackEnabled: Boolean) {}
    fun setOfflineEnabled(isOfflineEnabled: Boolean) {}
}
