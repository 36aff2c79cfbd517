package unnamed

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.fragment.FbFragment

/**
 * The actions a feed cell offers on its article (like, follow its column, open it, open its
 * column, the not-interested menu), as the screen's [ArticleActionMenu] gives them. An action
 * without a handler is not offered.
 */
class ArticleActionsHolder private constructor(
    val onLike: ((Article) -> Any?)?,
    val onFollow: ((Article) -> Any?)?,
    val onArticle: ((Article) -> Any?)?,
    val onSource: ((Article) -> Any?)?,
    val onFeedback: ((Article) -> Any?)?,
    val activity: FbActivity?,
    val fragment: FbFragment?
) {
    class FeedbackMenuBuilder {
        private var onLike: ((Article) -> Any?)? = null
        private var onFollow: ((Article) -> Any?)? = null
        private var onArticle: ((Article) -> Any?)? = null
        private var onSource: ((Article) -> Any?)? = null
        private var onFeedback: ((Article) -> Any?)? = null

        fun setOnLikeClick(action: (Article) -> Any?) = apply { onLike = action }

        fun setOnFollowClick(action: (Article) -> Any?) = apply { onFollow = action }

        fun setOnArticleClick(action: (Article) -> Any?) = apply { onArticle = action }

        fun setOnSourceClick(action: (Article) -> Any?) = apply { onSource = action }

        fun setOnFeedbackClick(action: (Article) -> Any?) = apply { onFeedback = action }

        fun build(activity: FbActivity?) = ArticleActionsHolder(onLike, onFollow, onArticle, onSource, onFeedback, activity, null)

        fun build(fragment: FbFragment?) = ArticleActionsHolder(onLike, onFollow, onArticle, onSource, onFeedback, null, fragment)
    }
}
