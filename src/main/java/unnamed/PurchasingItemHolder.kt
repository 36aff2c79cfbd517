/*
 * Binds one purchased recipe to a list row. The bind method stores the recipe and fills in the
 * image, name and progress. The click listener set up in init reads that stored recipe and either
 * opens the purchase detail route or shows an unavailability toast. Until bind has been called,
 * recipe is null, so a click only records analytics.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.cook.course.list.data.RecipeItem
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.databinding.CookHomeMyPurchasingListItemBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PurchasingItemHolder(parent: ViewGroup) :
    BindingViewHolder<CookHomeMyPurchasingListItemBinding>(
        parent,
        CookHomeMyPurchasingListItemBinding::class.java
    ) {

    var recipe: RecipeItem? = null

    init {
        binding.root.setOnClickListener { view ->
            recipe?.let {
                if (!it.available()) {
                    ToastUtils.showShort("相关内容已下架，去看看其他更多精彩内容吧")
                    // Tracked here because the early return skips the tracking call at the end of
                    // the listener.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                Router.getInstance().open(
                    binding.root.context, "/cook/purchase/detail?recipeId=${it.id}"
                )

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(data: RecipeItem) {
        recipe = data
        binding.apply {
            val now = Glide.with(img)
                .load(data.acrossPicture)

            // Shows a placeholder while loading and on error, then center-crops the image with 8
            // dp rounded corners.
            now.placeholder(R.drawable.vallenix_default_img)
                .error(R.drawable.vallenix_default_img)
                .centerCrop()
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(DimensionUtils.dpToPxInt(8))
                        )
                )
                .into(img)

            name.text = data.name

            if (data.completionRate > 0) {
                progressGroup.visibility = View.VISIBLE
                // completionRate is read as a fraction and truncated, so 0.456 becomes 45 and
                // displays as 45%.
                val progress = (data.completionRate * 100).toInt()
                progressTxt.text = String.format("%d%%", progress)
                progressBar.progress = progress
            } else {
                // A zero or negative rate hides the whole progress group.
                progressGroup.visibility = View.GONE
            }

        }
    }
}
