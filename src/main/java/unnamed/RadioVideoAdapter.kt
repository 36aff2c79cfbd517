/*
 * Lists radio videos in a RecyclerView. Each row shows an indented title and a date and time
 * range. It also shows either a live animation or a status label, chosen by the item's status
 * code. The adapter passes its click consumer to every holder it creates. A tapped row hands the
 * item it last bound to that consumer and records a tracking click. A null item list counts as
 * empty.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipCenterRadioItemVideoBinding
import com.vallenix.android.module.vip.radio.RadioUtil
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.opensource.svgaplayer.SVGAImageView
import java.text.SimpleDateFormat

class RadioVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var items: List<RadioVideoItemBean>? = null
    /**
     * Read only when a holder is created, so changing it later affects only holders created
     * afterwards.
     */
    var itemClickConsumer: ValueConsumer<RadioVideoItemBean>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RadioVideoViewHolder) {
            // items is non-null whenever a position is bound, because getItemCount returns 0 for
            // null.
            holder.bind(items!![position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RadioVideoViewHolder(parent, itemClickConsumer)
    }

    class RadioVideoViewHolder(parent: ViewGroup, itemClickConsumer: ValueConsumer<RadioVideoItemBean>?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.vip_center_radio_item_video, parent, false)
        ) {
        private val binding: VipCenterRadioItemVideoBinding = VipCenterRadioItemVideoBinding.bind(itemView)
        private val context: Context = parent.context;
        /**
         * Formats with the device's default time zone and locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
        /**
         * Set on each bind and read by the click listener, so a row must be bound before it is
         * tapped.
         */
        private lateinit var radioVideoItemBean: RadioVideoItemBean;

        init {
            itemView.setOnClickListener {
                itemClickConsumer?.accept(radioVideoItemBean)
                RadioUtil.trackClick(itemView, "vip.center_asking")
            }
        }

        fun formatTimeRange(beginTime: Long, endTime: Long): String {
            val beginTimeStr = dateFormat.format(beginTime)
            val endTimeStr = dateFormat.format(endTime)
            // Each formatted string splits at its single space into date and time. The result is
            // the begin date, a colon, the begin time, a dash and only the end time, e.g. "<date>:
            // 09:00-10:30". The end's date is not shown.
            val beginTimeArr = beginTimeStr.split(" ")
            val endTimeArr = endTimeStr.split(" ")
            return buildString {
                if (beginTimeArr.size == 2)
                    append(beginTimeArr[0] + ": " + beginTimeArr[1] + "-")
                if (endTimeArr.size == 2)
                    append(endTimeArr[1])
            }
        }

        fun bind(radioVideoItemBean: RadioVideoItemBean) {
            this.radioVideoItemBean = radioVideoItemBean
            // Indents the title's first line by 45 dp and later lines by nothing.
            var spanningSize = DimenUtils.dpToPx(45);
            val spannableString = SpannableString(radioVideoItemBean.name)
            spannableString.setSpan(
                LeadingMarginSpan.Standard(spanningSize, 0),
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.titleText.text = spannableString

            binding.timeText.text = formatTimeRange(radioVideoItemBean.beginTime, radioVideoItemBean.endTime)

            // Status 1 shows the live layout and starts its animation; every other code shows the
            // status label instead.
            if (radioVideoItemBean.status == 1) {
                binding.livingLayout.visibility = View.VISIBLE
                binding.statusLayout.visibility = View.GONE

                val liveView: SVGAImageView = binding.viewLiving
                RadioUtil.playLivingAnimation(liveView)
            } else {
                // Both branches set both layouts' visibility, so a recycled holder does not keep
                // the previous item's layout.
                binding.livingLayout.visibility = View.GONE
                binding.statusLayout.visibility = View.VISIBLE
                // 0 shows "not yet live" (待直播), 3 shows "watch replay" (看回放) on a status
                // background, and any other code shows "converting" (转换中).
                when (radioVideoItemBean.status) {
                    0 -> {
                        binding.statusText.text = "待直播"
                        binding.statusText.setTextColor(Color.parseColor("#FF8A9095"))
                        binding.statusText.setFillColor(context.resources.getColor(R.color.white_default))
                        binding.statusLayout.setBackgroundColor(context.resources.getColor(R.color.transparent))
                    }
                    3 -> {
                        binding.statusText.text = "看回放"
                        binding.statusText.setTextColor(context.resources.getColor(R.color.white_default))
                        binding.statusText.setFillColor(context.resources.getColor(R.color.transparent))
                        binding.statusLayout.setBackgroundResource(R.drawable.vip_bg_radio_status)
                    }
                    else -> {
                        binding.statusText.text = "转换中"
                        binding.statusText.setTextColor(Color.parseColor("#FF8A9095"))
                        binding.statusText.setFillColor(context.resources.getColor(R.color.white_default))
                        binding.statusLayout.setBackgroundColor(context.resources.getColor(R.color.transparent))
                    }
                }
            }
        }
    }
}
