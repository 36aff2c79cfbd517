/*
 * Shows a recipe preview for one user module: the title bar takes its title and a vertical list
 * shows one image per page URL. onCreate sets the layout manager and asks CookApi for the preview
 * by userModuleId. On success it sets the title and gives the URLs to ImageAdapter, which loads
 * each one into its row through ImageLoader.
 */
package com.vallenix.android.cook.lesson.live.prepare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.lesson.live.RecipePreview
import com.vallenix.android.cook.lesson.live.databinding.CookRecipePreviewActivityBinding
import com.vallenix.android.cook.lesson.live.databinding.CookRecipePreviewItemBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CookApi
import unnamed.ImageLoader

/** A lesson step's recipe to preview: its title and its pages, one picture each. */
@Route("/cook/livelesson/recipe/preview/{userModuleId}")
class RecipePreviewActivity : BaseActivity() {
    /**
     * Matches the route's {userModuleId} placeholder by name; onCreate sends it as it stands,
     * which is 0 if it was never set.
     */
    @PathVariable
    private var userModuleId = 0L

    /**
     * Read right after super.onCreate, so it must be assigned by then, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    @ViewBinding
    lateinit var binding: CookRecipePreviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the request, so the list can lay out rows as soon as the adapter arrives.
        binding.list.layoutManager = LinearLayoutManager(this)
        CookApi.get().getRecipePreview(userModuleId).subscribe(object : BaseRspObserver<RecipePreview>() {
            override fun onSuccess(data: RecipePreview) {
                binding.titleBar.setTitle(data.title)
                binding.list.adapter = ImageAdapter(data.recipeImages)
            }
        })
    }

    class ImageAdapter(private val images: List<String>) : RecyclerView.Adapter<ImageAdapter.Holder>() {
        class Holder(val binding: CookRecipePreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CookRecipePreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // position is always below images.size, the count getItemCount reports, so the index
            // stays in range.
            ImageLoader.load(holder.binding.img, images[position])
        }
    }
}
