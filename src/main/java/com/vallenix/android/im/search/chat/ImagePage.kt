/*
 * Fills a four-column grid with the image messages of a chat's history. initList loads the history
 * through SearchPageAct and keeps each message that MessageConverter turns into an ImageMessage,
 * paired with its raw IM message. It then installs an adapter over those pairs.
 */
package com.vallenix.android.im.search.chat

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.imsdk.TIMMessage
import com.vallenix.android.im.data.message.ImageMessage
import unnamed.MessageConverter
import unnamed.SearchSummary

/** The chat's pictures: the image messages of its IM history, newest first, four a row; a tap opens the chat at one. */
class ImagePage(parent: ViewGroup) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
    fun initList(summary: SearchSummary) {
        val list = itemView as RecyclerView
        list.layoutManager = GridLayoutManager(itemView.context, 4)
        SearchPageAct.loadHistory(summary).subscribe({ history ->
            val images = history.mapNotNull { message -> (MessageConverter.convert(message) as? ImageMessage)?.let { it to message } }
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // Each cell is a square one quarter of the list's width: a list 1080 px wide
                    // gives 270 px cells.
                    val side = parent.width / 4
                    return object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(side, side)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val (image, message: TIMMessage) = images[position]
                    // Loads the image elem's path through Glide, tied to the cell view, and
                    // center-crops it to fill the square.
                    Glide.with(holder.itemView).load(image.imageUrl).into(holder.itemView as ImageView)
                    holder.itemView.setOnClickListener { SearchPageAct.openChatAt(itemView.context, summary, message) }
                }

                override fun getItemCount() = images.size
            }
        }, {})
    }
}
