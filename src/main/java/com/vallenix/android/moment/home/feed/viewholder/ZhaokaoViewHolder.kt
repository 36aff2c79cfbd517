package com.vallenix.android.moment.home.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.moment.R
import unnamed.ArticleActionsHolder

/**
 * A cell of the exam feed: the article's title (greyed once read), its column with the follow
 * button, the like button with its count and, when the actions offer it, the not-interested
 * button. Each tap hands the article to its action and shows the article again.
 */
class ZhaokaoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.moment_zhaokao_article_item, parent, false)
) {
    private val title: TextView = itemView.findViewById(R.id.article_title)
    private val source: View = itemView.findViewById(R.id.source_bar)
    private val sourceName: TextView = itemView.findViewById(R.id.source_name)
    private val follow: TextView = itemView.findViewById(R.id.follow_button)
    private val like: TextView = itemView.findViewById(R.id.like_button)
    private val feedback: View = itemView.findViewById(R.id.feedback_button)

    /** showSource: whether the article's column and its follow button show. */
    fun bind(article: Article, actions: ArticleActionsHolder, showSource: Boolean) {
        title.text = article.title
        title.isEnabled = !article.read
        val sourceInfo = article.sourceInfo
        source.visibility = if (showSource && sourceInfo != null) View.VISIBLE else View.GONE
        if (sourceInfo != null) {
            sourceName.text = sourceInfo.name
            follow.text = if (sourceInfo.isInterest) "已关注" else "关注"
            follow.isSelected = sourceInfo.isInterest
        }
        like.text = article.likeNum.toString()
        like.isSelected = article.isLike
        feedback.visibility = if (actions.onFeedback != null) View.VISIBLE else View.GONE

        fun tap(view: View, action: ((Article) -> Any?)?) = view.setOnClickListener {
            action?.invoke(article)
            bind(article, actions, showSource)
        }
        tap(itemView, actions.onArticle)
        tap(sourceName, actions.onSource)
        tap(follow, actions.onFollow)
        tap(like, actions.onLike)
        tap(feedback, actions.onFeedback)
    }
}
