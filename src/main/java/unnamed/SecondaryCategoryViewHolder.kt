/*
 * Binds a secondary recipe category to a row showing its name and a rounded image. A tap opens the
 * common list page for that category and sends click and page-view tracking. The click listener is
 * set once in init and reads subCategory at tap time, so rebinding only needs to update that
 * field.
 */
package unnamed

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.category.SubRecipeCategory
import com.vallenix.android.cook.course.databinding.CookCategorySecondaryCatItemBinding
import com.vallenix.android.cook.course.list.data.ListType

class SecondaryCategoryViewHolder(private val parent: ViewGroup) :
  BindingViewHolder<CookCategorySecondaryCatItemBinding>(
    parent,
    CookCategorySecondaryCatItemBinding::class.java
  ) {

  init {
    binding.root.setOnClickListener {
      // Taps before the first bind do nothing.
      val subCategory = subCategory ?: return@setOnClickListener
      val listType = ListType.RECIPE_CAT
      val title = subCategory.name
      // Writes the title and id onto ListType.RECIPE_CAT itself rather than a copy, so the last
      // tapped category's values stay on it.
      listType.title = title
      listType.serverType = subCategory.id

      val listTypes =
        mutableListOf(
          listType
        )
      val request =
        RouteRequest.PageRouteBuilder()
          .path("/cook/common/list")
          .putParam("listTypes", listTypes)
          .build()
      Router.getInstance().open(binding.root.context, request)
      BakeAppTracker.trackAppClick(title, "catalog", "recipe_secondary_classification")
      BakeAppTracker.trackPageView(title, "catalog")
    }
  }

  var subCategory: SubRecipeCategory? = null

  fun bind(subCat: SubRecipeCategory) {
    subCategory = subCat
    binding.apply {
      name.text = subCat.name
      // The default image is shown while loading and on failure; corners are rounded by 12,
      // converted through dpToPxInt.
      Glide.with(img)
        .load(subCat.pictureUrl)
        .placeholder(R.drawable.vallenix_default_img)
        .error(R.drawable.vallenix_default_img)
        .centerCrop()
        .apply(
          RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(
              12.dpToPxInt()
            )
          )
        )
        .into(img)
    }
  }
}
