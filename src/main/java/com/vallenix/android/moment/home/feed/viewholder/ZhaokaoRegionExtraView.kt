/*
 * Fills a row with an article's province, city and issue time. bindArticle takes the province and
 * city from ZhaokaoView.getProvinceAndCity, shows each part that is not empty, and formats a
 * positive issue time with TimeFormatter. It shows the divider only when both the time and the
 * city are shown. Every branch sets visibility both ways, so binding a second article leaves
 * nothing visible from the first.
 */
package com.vallenix.android.moment.home.feed.viewholder

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.databinding.MomentZhaokaoRegionExtraViewBinding
import unnamed.CollectionUtils
import unnamed.TimeFormatter

class ZhaokaoRegionExtraView : FbLinearLayout {

    private lateinit var binding: MomentZhaokaoRegionExtraViewBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        binding = MomentZhaokaoRegionExtraViewBinding.inflate(inflater, this, true)
    }

    fun bindArticle(article: Article) {
        val provinceAndCity: Pair<String, String> = ZhaokaoView.getProvinceAndCity(article)
        val province: String? = provinceAndCity.first
        val city: String? = provinceAndCity.second

        // An empty province hides its separator together with it.
        if (CollectionUtils.isEmpty(province)) {
            binding.province.visibility = GONE
            binding.provinceSeparator.visibility = GONE
        } else {
            binding.province.text = province
            binding.province.visibility = VISIBLE
            binding.provinceSeparator.visibility = VISIBLE
        }
        if (CollectionUtils.isEmpty(city)) {
            binding.city.visibility = GONE
        } else {
            binding.city.text = city
            binding.city.visibility = VISIBLE
        }
        // An issue time of 0 or less counts as absent and hides the time view.
        if (article.getIssueTime() > 0) {
            binding.time.visibility = VISIBLE
            val time: String = TimeFormatter.format(article.getIssueTime())
            binding.time.text = time
        } else {
            binding.time.visibility = GONE
        }
        // Example: an issue time of 0 with a city present shows the city but hides both the time
        // and the divider; a positive time with an empty city also hides the divider.
        if (article.getIssueTime() > 0 && !CollectionUtils.isEmpty(city)) {
            binding.divider.visibility = VISIBLE
        } else {
            binding.divider.visibility = GONE
        }
    }

}
