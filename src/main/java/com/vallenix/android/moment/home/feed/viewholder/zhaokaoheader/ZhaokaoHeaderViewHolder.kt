/*
 * Binds the top row of the zhaokao header. bindData loads the counselor banner and links the
 * resume banner and the top banner to the pull-to-refresh layout passed in. updateCounselorBanner
 * can also be called on its own to reload the counselor banner, which becomes visible only after a
 * successful response. getResumeBanner gives callers the resume banner view.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentZhaokaoHeaderViewBinding
import com.vallenix.android.moment.home.feed.data.RecommendBanner
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoAddCounselorBanner
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.AccountManager
import unnamed.BindingViewHolder
import unnamed.CourseManager
import unnamed.MomentApi

class ZhaokaoHeaderViewHolder(parent: ViewGroup) :
    BindingViewHolder<MomentZhaokaoHeaderViewBinding>(
        parent,
        MomentZhaokaoHeaderViewBinding::class.java
    ) {

    fun bindData(fbActivity: FbActivity, ptrFrameLayout: View) {
        updateCounselorBanner(fbActivity)
        binding.resumeBanner.setupBanner(fbActivity, ptrFrameLayout)
        binding.topBanner.attachPtrLayout(ptrFrameLayout)
    }

    fun getResumeBanner(): View {
        return binding.resumeBanner
    }

    fun updateCounselorBanner(activity: FbActivity) {
        // The user id and course id are read at call time, so a reload after an account or course
        // change uses the current values.
        val userId = AccountManager.getInstance().userId
        val courseId = CourseManager.getInstance().courseId
        MomentApi.getInstance().recommendBanner(userId, courseId)
            .subscribe(object : BaseRspObserver<RecommendBanner>(activity) {
                override fun onSuccess(data: RecommendBanner) {
                    // Only jumpUrl and picUrl are copied from the response into a new banner
                    // object for the view.
                    val banner = ZhaokaoAddCounselorBanner()
                    banner.jumpUrl = data.jumpUrl
                    banner.picUrl = data.picUrl
                    binding.counselorBanner.setBanner(banner)
                    binding.counselorBanner.visibility = View.VISIBLE
                }

                override fun onFailure(errorType: Int, reason: Throwable?) {
                    // A failed reload hides the banner even if an earlier response had shown it.
                    binding.counselorBanner.visibility = View.GONE
                }
            })
    }
}
