/*
 * Recycler view holder that fills the exam article row from an Article: user info, content, tags
 * and action bar, then makes a row click call the shared article click handler and record the
 * click for analytics.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.moment.databinding.MomentTabExamArticleItemViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ExamArticleViewHolder(parent: ViewGroup) :
	BindingViewHolder<MomentTabExamArticleItemViewBinding>(parent, MomentTabExamArticleItemViewBinding::class.java) {
	
	fun bind(article: Article?, articleActionsHolder: ArticleActionsHolder) {
		// A null article leaves the views and the old click listener as they were, so a recycled
		// row keeps its previous content.
		if (article == null) return
		binding.userInfoView.renderArticle(article, articleActionsHolder)
		binding.contentView.bind(article)
		binding.tagsView.bind(article.experienceTagList)
		binding.actionsView.bindActions(article, articleActionsHolder)
		
		itemView.setOnClickListener{ view: View ->
			val clickListener = articleActionsHolder.articleClickHandler
			clickListener?.apply(article)
			SensorsDataAutoTrackHelper.trackViewOnClick(view)
		}
		
		// The exam experience style is applied after renderArticle on every bind.
		binding.userInfoView.setExamExperienceStyle()
	}
}
