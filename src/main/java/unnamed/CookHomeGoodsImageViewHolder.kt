/*
 * Binds one goods image list item: the item's image URL is loaded into the bound root view with
 * Glide, then the shadow on the item view is switched between a selected and an unselected look.
 * The click callback and the binding class are handed to ItemBindingHolder.
 */
package unnamed

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeGoodsImageListItemBinding
import com.vallenix.android.ui.shadow.ShadowImageView

class CookHomeGoodsImageViewHolder(
    parent: ViewGroup,
    private val onClickListener: (Int) -> Unit,
) : ItemBindingHolder<CookHomeGoodsImageListItemBinding, Goods.ImageItem>(
    parent,
    CookHomeGoodsImageListItemBinding::class.java,
    onClickListener,
) {
    override fun bind(data: Goods.ImageItem, selected: Boolean) {
        // Crops to fill, then rounds the corners by 8dp. The same default image is given to both
        // placeholder and error.
        Glide.with(binding.root).load(data.url)
            .placeholder(R.drawable.vallenix_default_img)
            .error(R.drawable.vallenix_default_img)
            .centerCrop()
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DimensionUtils.dpToPxInt(8))))
            .into(binding.root)

        val view = itemView
        // Only a ShadowImageView gets shadow changes; other view types just receive the image.
        if (view is ShadowImageView) {
            // Selected items get a 0.5dp shadow value and a 2dp radius, while unselected ones pass
            // zero for every setShadow argument and use a 1dp radius.
            if (selected) {
                view.setShadow(0, DimensionUtils.dpToPxDouble(0.5), 0, 0, 0xFFFEE715.toInt())
                view.setShadowColor(0xFFFFFFFF.toInt())
                view.setShadowRadius(DimensionUtils.dpToPxInt(2))
            } else {
                view.setShadow(0, 0, 0, 0, 0)
                view.setShadowColor(0x70FFFFFF)
                view.setShadowRadius(DimensionUtils.dpToPxInt(1))
            }
        }
    }
}
