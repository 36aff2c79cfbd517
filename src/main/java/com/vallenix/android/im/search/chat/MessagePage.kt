/*
 * Builds a vertical page with a search field above a results list. Once initData has loaded the
 * chat's IM history, each edit of the field filters that history and shows the matches as tappable
 * rows. RowAdapter turns each match into a line of sender name and message summary. A tap hands
 * that message to SearchPageAct.openChatAt.
 */
package com.vallenix.android.im.search.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.TIMMessage
import com.vallenix.android.im.data.message.TextMessage
import unnamed.MessageConverter
import unnamed.SearchSummary

/** The text search of a chat: the text messages of its IM history holding the words typed, newest first; a tap opens the chat there. */
class MessagePage(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {
    private val input = EditText(parent.context).apply { hint = "搜索" }
    private val list = RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(parent.context) }

    init {
        (itemView as LinearLayout).run {
            addView(input)
            addView(list)
        }
    }

    fun initData(summary: SearchSummary) {
        // The watcher is attached only after the history arrives, so typing before then filters
        // nothing. A load error is shown as the field's error text instead.
        SearchPageAct.loadHistory(summary).subscribe({ history ->
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    val words = s.toString().trim()
                    // An empty or all-blank query clears the list rather than matching every
                    // message. Otherwise only messages that convert to TextMessage and whose
                    // summary contains the trimmed words are kept, matched case-sensitively.
                    val found = if (words.isEmpty()) emptyList() else history.filter {
                        val message = MessageConverter.convert(it)
                        message is TextMessage && message.summary.toString().contains(words)
                    }
                    // Each edit replaces the adapter with a new one. A row reads as the sender's
                    // name, a full-width colon and the message summary, as in "<name>：<summary>".
                    list.adapter = RowAdapter(found.map { "${summary.nameOf(it.sender)}：${MessageConverter.convert(it).summary}" to it }) {
                        SearchPageAct.openChatAt(itemView.context, summary, it)
                    }
                }
            })
        }, { input.error = it.localizedMessage ?: it.toString() })
    }

    /** Rows of text, each for a message, tapped to open the chat at it. */
    class RowAdapter(private val rows: List<Pair<String, TIMMessage>>, private val onTap: (TIMMessage) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(30, 24, 30, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].first
            // The tapped row's message is the one at the position given when this holder was
            // bound.
            holder.itemView.setOnClickListener { onTap(rows[position].second) }
        }

        override fun getItemCount() = rows.size
    }
}
