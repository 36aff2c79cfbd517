package com.vallenix.android.moment.home.feed.viewholder

import android.util.Pair
import com.vallenix.android.business.moment.bean.Article

/** What the exam feed's article rows show of an article. */
object ZhaokaoView {
    /** The province and the city of the article's exam, each null when the article gives none. */
    @JvmStatic
    fun getProvinceAndCity(article: Article): Pair<String, String> = Pair(article.province, article.city)
}
