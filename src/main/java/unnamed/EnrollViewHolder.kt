/*
 * Shows one exam enrollment in a list row: its title, enroll and position counts, and formatted
 * update time. Tapping the row opens its detail page.
 */
package unnamed

import android.view.ViewGroup

import com.vallenix.android.moment.databinding.MomentEnrollViewBinding
import com.vallenix.android.moment.home.zhaokao.data.ExamEnroll

class EnrollViewHolder(parent: ViewGroup) : BindingViewHolder<MomentEnrollViewBinding>(parent, MomentEnrollViewBinding::class.java) {

    fun bindEnroll(enroll: ExamEnroll) {
        binding.title.text = enroll.title
        binding.enrollCount.text = enroll.enrollNum.toString()
        binding.positionCount.text = enroll.positionNum.toString()
        binding.updateTime.text = TimeFormatUtils.formatTime(enroll.updateTime)

        // The listener is set on every bind, so a recycled row opens the enrollment it now shows.
        binding.root.setOnClickListener { openEnrollDetail(enroll) }
    }

    private fun openEnrollDetail(enroll: ExamEnroll) {
        Router.getInstance().open(itemView.context, "/moment/gonggao/enroll/detail/" + enroll.articleId)
    }
}
