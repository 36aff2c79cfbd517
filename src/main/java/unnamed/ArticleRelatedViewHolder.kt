/*
 * Row holder for a related article: it binds the title and info view, and a tap opens the
 * article's detail page by id and then reports the click to analytics.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.moment.databinding.MomentGonggaoRelatedItemViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ArticleRelatedViewHolder(parent: ViewGroup) : BindingViewHolder<MomentGonggaoRelatedItemViewBinding>(parent, MomentGonggaoRelatedItemViewBinding::class.java) {
    fun bindArticle(article: Article) {
        binding.title.text = article.title
        binding.articleInfo.render(article)
        // The listener is replaced on each bind, so a recycled holder opens the article it last
        // bound; an article with id 42 routes to /moment/article/detail/42.
        binding.root.setOnClickListener { view -> openArticleDetail(article, view) }
    }

    @SensorsDataInstrumented
    private fun openArticleDetail(article: Article, view: View) {
        Router.getInstance().open(itemView.context, "/moment/article/detail/" + article.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
