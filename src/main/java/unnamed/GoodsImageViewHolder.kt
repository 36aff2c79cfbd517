/*
 * Binds one image item of a goods image pager to its item view. Glide loads the item's url,
 * center-cropped, and shows the default image both while loading and on error. Clicks go to the
 * index callback passed to ItemBindingHolder.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeGoodsImagePagerItemBinding

class GoodsImageViewHolder(parent: ViewGroup, val onItemClick: (idx: Int) -> Unit) : 
        ItemBindingHolder<CookHomeGoodsImagePagerItemBinding, Goods.ImageItem>(parent, CookHomeGoodsImagePagerItemBinding::class.java, onItemClick) {
    override fun bind(imageItem: Goods.ImageItem, selected: Boolean) {
        val itemView = this.itemView
        // The image loads only when the root view is an ImageView; any other root is left as it
        // is.
        if (itemView is ImageView) {
            Glide.with(this.itemView).load(imageItem.url)
                    .placeholder(R.drawable.vallenix_default_img)
                    .error(R.drawable.vallenix_default_img)
                    .centerCrop()
                    .into(itemView)
        }
    }
}
