package unnamed

import com.vallenix.android.business.moment.bean.Article

/** Logs what the user does with an article of the feed. */
object ArticleTracker {
    fun trackClick(article: Article, action: Int, pageId: String?, source: String) {
        EventLogger.getInstance()
            .addParam("article_id", article.id.toString())
            .addParam("action", action.toString())
            .addParam("page_id", pageId)
            .addParam("source", source)
            .log("article_click")
    }

    /** action 3: not this article, 4: fewer of its kind. */
    fun trackFeedback(article: Article, action: Int) {
        EventLogger.getInstance()
            .addParam("article_id", article.id.toString())
            .addParam("action", action.toString())
            .log("article_feedback")
    }
}
