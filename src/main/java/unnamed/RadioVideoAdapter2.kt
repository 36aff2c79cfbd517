/*
 * Lists radio video items. Each row shows a title, a time range, the teacher's avatar and name,
 * and either a live indicator or a status label. The adapter passes its current click consumer
 * into each holder it creates, so setClickConsumer only reaches holders created after the call.
 * Each holder keeps the item it last bound and, on a row tap, hands that item to the consumer and
 * then reports the click to analytics.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipRadioItemVideoBinding
import com.vallenix.android.module.vip.radio.RadioUtil
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat

class RadioVideoAdapter2 : BaseListAdapter<RadioVideoItemBean, RecyclerView.ViewHolder>() {
    private var clickConsumer: ItemClickConsumer<RadioVideoItemBean>? = null

    fun setClickConsumer(clickConsumer: ItemClickConsumer<RadioVideoItemBean>?) {
        this.clickConsumer = clickConsumer
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // The !! throws if getItem returns null for this position.
            holder.bindVideoItem(position, getItem(position)!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder(parent, clickConsumer)
    }

    internal class VideoViewHolder(parent: ViewGroup, private val clickConsumer: ItemClickConsumer<RadioVideoItemBean>?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.vip_radio_item_video, parent, false)
        ) {

        private val binding: VipRadioItemVideoBinding = VipRadioItemVideoBinding.bind(itemView)
        /**
         * Assigned on every bind and read by the click listener, which expects a bind to have
         * happened first.
         */
        private lateinit var videoItemBean: RadioVideoItemBean
        /**
         * One formatter per holder, using the default locale and time zone.
         */
        private val timeFormat: SimpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")

        private val context: Context = itemView.context

        init {
            itemView.setOnClickListener { view ->
                clickConsumer?.accept(videoItemBean)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }


        /**
         * Turns epoch-millisecond times into the begin date followed by the two clock times. For
         * example, begin "D 19:00" and end "D 21:30" give "D: 19:00-21:30". The end date is
         * dropped, so a range crossing midnight shows only the end's clock time.
         */
        fun formatTimeRange(beginTime: Long, endTime: Long): String {
            val beginTimeStr = timeFormat.format(beginTime)
            val endTimeStr = timeFormat.format(endTime)
            val beginTimeList = beginTimeStr.split(" ")
            val endTimeList = endTimeStr.split(" ")

            val sb = StringBuilder()
            // The pattern has a single space, so the split normally yields a date part and a time
            // part.
            if (beginTimeList.size == 2) {
                sb.append("${beginTimeList[0]}: ${beginTimeList[1]}-");
            }
            if (endTimeList.size == 2) {
                sb.append(endTimeList[1])
            }
            return sb.toString()
        }

        fun bindVideoItem(position: Int, videoItemBean: RadioVideoItemBean) {
            this.videoItemBean = videoItemBean
            val matchParentItemLayoutParams = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
            // Only the first row gets a 20dp top margin. The else branch resets it because a
            // recycled holder keeps the params of its previous row.
            if (position == 0) {
                matchParentItemLayoutParams.topMargin = DimenUtils.dp2px(20)
            } else {
                matchParentItemLayoutParams.topMargin = 0
            }
            // Reassigning the params makes the view request a new layout.
            binding.contentLayout.layoutParams = matchParentItemLayoutParams
            binding.title.text = videoItemBean.name
            binding.timeRange.text = formatTimeRange(videoItemBean.beginTime, videoItemBean.endTime)
            binding.teacherName.text = videoItemBean.teacherName
            val url: String = ImageUrlUtils.getImageUrl(videoItemBean.teacherAvatar)
            val glideBuilder =
                Glide.with(binding.teacherAvatar).load(url).w0(AvatarTransform())

            glideBuilder.into(binding.teacherAvatar)

            // Status 1 shows the live layout and starts its animation. Any other status shows the
            // label instead: 0 and 3 each get their own text and colors, and every other value
            // gets the third text.
            if (videoItemBean.status == 1) {
                binding.livingLayout.visibility = View.VISIBLE
                binding.statusLayout.visibility = View.GONE
                RadioUtil.startLivingAnimation(binding.viewLiving)
            } else {
                binding.livingLayout.visibility = View.GONE
                binding.statusLayout.visibility = View.VISIBLE
                when (videoItemBean.status) {
                    0 -> {
                        binding.statusLabel.text = "待直播"
                        binding.statusLabel.setTextColor(context.resources.getColor(R.color.white_default))
                        binding.statusLabel.setSolidColor(Color.parseColor("#FFD0D5E0"))
                    }
                    3 -> {
                        binding.statusLabel.text = "看回放"
                        binding.statusLabel.setTextColor(Color.parseColor("#FF3C7CFC"))
                        binding.statusLabel.setSolidColor(Color.parseColor("#fff1f5fe"))
                    }
                    else -> {
                        binding.statusLabel.text = "转换中"
                        binding.statusLabel.setTextColor(context.resources.getColor(R.color.white_default))
                        binding.statusLabel.setSolidColor(Color.parseColor("#FFD0D5E0"))
                    }
                }
            }
        }
    }
}
