package com.vallenix.android.im.search.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.SearchSummary

/** The chat by date: one row a day of its IM history that has messages, newest first; a tap opens the chat at that day's first message. */
class CalendarPage(parent: ViewGroup) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
    fun bind(summary: SearchSummary) {
        val list = itemView as RecyclerView
        list.layoutManager = LinearLayoutManager(itemView.context)
        SearchPageAct.loadHistory(summary).subscribe({ history ->
            val format = SimpleDateFormat("yyyy年M月d日")
            // the history is newest first, so the last message of each day is its first
            val days = history.groupBy { format.format(Date(it.timestamp() * 1000)) }
            list.adapter = MessagePage.RowAdapter(days.map { (day, messages) -> day to messages.last() }) {
                SearchPageAct.openChatAt(itemView.context, summary, it)
            }
        }, {})
    }
}
