/*
 * Binds one Goods entry inside a goods-set row. It picks the text, image URL and tint colour by
 * contentType, then shows the text with a gradient and loads the image with Glide. contentType 0
 * reads lectureSummary and 39 reads contentSummary. Any other type tries guideContentSummary,
 * lectureSPUSummary and lectureSetSummary in that order and shows no image. The colour falls back
 * to the opaque grey 0xffbdbdbd when the first image has no average colour.
 */
package unnamed

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeGoodsSetGoodsItemBinding

class GoodsSetGoodsViewHolder(
    parent: ViewGroup,
    onClickListener: (position: Int) -> Unit
) : ItemBindingHolder<CookHomeGoodsSetGoodsItemBinding, Goods>(
    parent,
    CookHomeGoodsSetGoodsItemBinding::class.java,
    onClickListener
) {

    override fun bind(data: Goods, selected: Boolean): Unit = with(binding) {
        val content: String?
        val imageUrl: String?
        val color: Int

        when (data.contentType) {
            0 -> {
                val imageBrief = data.lectureSummary.imageBrief
                val imageItem = imageBrief?.imageItems?.firstOrNull()
                imageUrl = imageItem?.url
                color = imageItem?.aveIntColor ?: 0xffbdbdbd.toInt()
                content = data.lectureSummary?.brief
            }
            39 -> {
                val imageBrief = data.contentSummary.imageBrief
                val imageItem = imageBrief?.imageItems?.firstOrNull()
                imageUrl = imageItem?.url
                color = imageItem?.aveIntColor ?: 0xffbdbdbd.toInt()
                content = data.contentSummary?.explanation
            }
            else -> {
                imageUrl = null
                color = 0xffbdbdbd.toInt()
                content = when (val summary = data.guideContentSummary) {
                    null -> when (val summary2 = data.lectureSPUSummary) {
                        null -> data.lectureSetSummary?.brief
                        else -> summary2.explanation
                    }
                    else -> summary.brief
                }
            }
        }

        // Missing content shows an empty label.
        name.text = content ?: ""
        // Masking with 0xffffff clears the alpha byte, so the gradient runs from the colour to its
        // fully transparent form; for example, 0xffbdbdbd becomes 0x00bdbdbd.
        name.setGradient(color, color and 0xffffff, 90)
        Glide.with(image)
            .load(imageUrl)
            .placeholder(R.drawable.vallenix_default_img)
            .error(R.drawable.vallenix_default_img)
            .into(image)
    }
}
