/*
 * Shows the checklist of weighing items loaded for weightId. Each item's image or video preview
 * can be expanded or collapsed, and each item can be marked finished or unfinished; the number
 * finished is returned to the caller. onCreate creates a WeightAdapter with a Runnable that writes
 * the finished count into the title bar. When the request succeeds, the result is stored in
 * weightData and adapter.data, and that Runnable runs once. WeightViewHolder changes the shared
 * WeightItem objects in place, so the title, rebinding and the result from finish() all read the
 * same state.
 */
package com.vallenix.android.cook.lesson.live.prepare

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.lesson.live.GoodsMediaInfo
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.WeightDetail
import com.vallenix.android.cook.lesson.live.WeightItem
import com.vallenix.android.cook.lesson.live.databinding.CookWeighActivityBinding
import com.vallenix.android.cook.lesson.live.databinding.CookWeightItemBinding
import com.vallenix.android.cook.lesson.live.device.CookDeviceHelper
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.video.VideoPresenter
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CookApi
import unnamed.DimensionUtils
import unnamed.ImageLoader
import io.reactivex.schedulers.Schedulers
import unnamed.VideoViewCallback
import unnamed.ViewUtils

/**
 * The route accepts only a digits-only weightId path segment.
 */
@Route("/cook/livelesson/weight/{weightId:\\d+}")
class WeighActivity : BaseActivity() {

    @PathVariable
    private var weightId: Long = 0

    @RequestParam
    private var title = "已称量"

    @ViewBinding
    lateinit var binding: CookWeighActivityBinding
    /**
     * Assigned only in onSuccess and shared with the adapter, so holders change the same
     * WeightItem instances that this activity counts.
     */
    lateinit var weightData: WeightDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.weightList.layoutManager = LinearLayoutManager(this)
        binding.weightList.addItemDecoration(ItemSpacingDecoration())
        // Recounts every item on each call rather than tracking a running total.
        val adapter = WeightAdapter(Runnable {
            var finishCount = 0L
            for (item in weightData.weightList) {
                if (item.isFinished) {
                    finishCount++
                }
            }
            binding.titleBar.setTitle("$title $finishCount/${weightData.weightList.size}")
        })
        binding.weightList.adapter = adapter

        CookApi.get().getWeightDetail(weightId).subscribe(object : BaseRspObserver<WeightDetail>() {
            override fun onSuccess(data: WeightDetail) {
                for (item in data.weightList) {
                    // Unfinished items start expanded and finished ones start collapsed.
                    item.expanded = !item.isFinished
                }
                weightData = data
                adapter.data = data
                adapter.notifyDataSetChanged()
                // Runs once so the title shows the count as soon as the data loads, before any
                // toggle.
                adapter.finishedStatusChanged.run()
            }
        })
    }

    override fun onDestroy() {
        // Detaching the adapter lets attached holders go through onViewRecycled, which releases
        // their players.
        binding.weightList.adapter = null
        super.onDestroy()
    }

    override fun finish() {
        // If loading never finished, no result is set and the caller gets the default result.
        if (::weightData.isInitialized) {
            var finishCount = 0L
            for (item in weightData.weightList) {
                if (item.isFinished) {
                    finishCount++
                }
            }
            val data = Intent()
            // The caller reads the finished count under this key.
            data.putExtra("count.finished", finishCount.toInt())
            setResult(RESULT_OK, data)
        }
        super.finish()
    }

    class WeightAdapter(
            val finishedStatusChanged: Runnable
    ) : RecyclerView.Adapter<WeightViewHolder>() {

        lateinit var data: WeightDetail

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightViewHolder {
            return WeightViewHolder(parent)
        }

        override fun onBindViewHolder(holder: WeightViewHolder, position: Int) {
            // Every holder receives the same Runnable, so a toggle on any row refreshes the shared
            // title.
            holder.bind(data.weightList[position], finishedStatusChanged)
        }

        override fun onViewRecycled(holder: WeightViewHolder) {
            // Frees the video player before the holder is reused for another item.
            holder.releasePlayer()
        }

        /**
         * Reports zero items until data is assigned, so layout before the response binds nothing.
         */
        override fun getItemCount() = if (::data.isInitialized) data.weightList.size else 0

    }

    class WeightViewHolder(
            parent: ViewGroup
    ) : RecyclerView.ViewHolder(ViewUtils.inflate(parent, R.layout.cook_weight_item, false)) {

        private val binding = CookWeightItemBinding.bind(itemView)

        /**
         * Created lazily for the first video bind and reused on later binds until releasePlayer.
         */
        private var player: VideoPresenter? = null

        fun setPreviewVisible(visible: Boolean) {
            ViewUtils.setVisible(binding.weightImg, visible)
            ViewUtils.setVisible(binding.weightVideoArea, visible)
        }

        fun releasePlayer() {
            player?.release()
            player = null
        }

        fun bind(data: WeightItem, finishedStatusChanged: Runnable) {
            // Only the first media entry is used; a null or empty list gives null, and the item
            // has no preview.
            val mediaInfo =
                    if (!data.staticInfo.mediaInfos.isNullOrEmpty()) data.staticInfo.mediaInfos!![0]
                    else null
            binding.weightDesc.text = data.staticInfo.content
            updateCheckState(data.isFinished)
            // bindMedia shows the preview first, then updateExpandState binds null again when the
            // item is collapsed.
            bindMedia(mediaInfo)
            updateExpandState(data.expanded, mediaInfo)
            binding.weightExpand.setOnClickListener {
                // Changes the shared item so that a rebind after scrolling keeps the expanded
                // state.
                data.expanded = !data.expanded
                updateExpandState(data.expanded, mediaInfo)
            }
            binding.weightFinished.setOnClickListener {
                // The icon, the title count and the activity result change before the server call;
                // the response is ignored.
                data.status = data.toggle()
                updateCheckState(data.isFinished)
                finishedStatusChanged.run()
                // Both subscription and observation run on the io scheduler.
                CookApi.get().updateWeightStatus(data.id, data.status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : BaseRspObserver<Any>() {
                        override fun onSuccess(data: Any) {
                        }
                    })
            }
        }

        fun updateExpandState(expanded: Boolean, mediaInfo: GoodsMediaInfo?) {
            // An expanded row shows the collapse icon and a collapsed row shows the expand icon.
            binding.weightExpand.setImageResource(
                    if (expanded) R.drawable.cook_device_collapsed
                    else R.drawable.cook_device_expanded
            )
            // The expand button is hidden when the item has no media, because there is nothing to
            // reveal.
            ViewUtils.setVisible(binding.weightExpand, mediaInfo != null)
            bindMedia(
                    if (expanded) mediaInfo else null
            )
        }

        fun updateCheckState(finished: Boolean) {
            binding.weightFinished.setImageResource(
                    if (finished) R.drawable.cook_device_checked
                    else R.drawable.cook_device_unchecked
            )
        }

        fun bindMedia(mediaInfo: GoodsMediaInfo?) {
            // Null means no media or a collapsed row, and both the image and video area are
            // hidden.
            if (mediaInfo == null) {
                setPreviewVisible(false)
                return
            }
            setPreviewVisible(true)
            // media type 1 is a video, anything else is shown as an image
            val videoOrImg =
                    if (mediaInfo.mediaType == 1) {
                        // The player and the PlayerView settings are set up only once per holder;
                        // later video binds only change the URL and prepare again.
                        if (player == null) {
                            player = VideoPresenter(itemView.context, object : VideoViewCallback { })
                            binding.weightVideo.player = player?.player
                            binding.weightVideo.useController = false
                            binding.weightVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        }
                        player!!.setMediaUrl(mediaInfo.mediaUrl, true)
                        player!!.prepareSource()
                        binding.weightImg.visibility = View.GONE
                        binding.weightVideo.visibility = View.VISIBLE
                        binding.weightVideoPlay.visibility = View.VISIBLE
                        binding.weightVideoArea.visibility = View.VISIBLE
                        binding.weightVideo
                    } else {
                        ImageLoader.load(binding.weightImg, mediaInfo.mediaUrl)
                        binding.weightImg.visibility = View.VISIBLE
                        binding.weightVideoArea.visibility = View.GONE
                        binding.weightImg
                    }
            // Tapping the preview opens the full video player or image preview, depending on the
            // same mediaType check.
            videoOrImg.setOnClickListener {
                if (mediaInfo.mediaType == 1) {
                    CookDeviceHelper.openVideoPlayer(itemView.context, mediaInfo.mediaUrl)
                } else {
                    CookDeviceHelper.openImagePreview(itemView.context, mediaInfo.mediaUrl)
                }
            }
        }

    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Without an adapter the item count is unknown, so no spacing is added.
            if (parent.adapter == null) {
                return
            }
            // Every item gets 25dp above it, and only the last item also gets 25dp below; with 3
            // items, position 2 gets both.
            outRect.top += DimensionUtils.dpToPxInt(25)
            val count = parent.adapter!!.itemCount
            val pos = parent.getChildAdapterPosition(view)
            if (pos == count - 1) {
                outRect.bottom += DimensionUtils.dpToPxInt(25)
            }
        }

    }

    companion object

}
