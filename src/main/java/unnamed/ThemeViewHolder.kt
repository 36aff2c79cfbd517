/*
 * Shows a home-page theme as a title and subtitle above a nested list of recipes, each of which
 * opens its recipe page when tapped. The outer holder owns one RecipeAdapter for its whole life
 * and hands it the theme's recipe list on each bind. Each inner holder keeps the recipe it last
 * bound, so its single click listener, set once at creation, opens the right page.
 */
package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.vallenix.android.home.home.databinding.CookHomeThemeRecipeListItemBinding
import com.vallenix.android.home.home.databinding.CookHomeThemeSimpleBinding
import com.vallenix.android.home.home.theme.ThemeItem

import java.util.ArrayList

/**
 * 首页主题
 */
class ThemeViewHolder(parent: ViewGroup) : BindingViewHolder<CookHomeThemeSimpleBinding>(
    parent,
    CookHomeThemeSimpleBinding::class.java
) {

    private val adapter = RecipeAdapter()

    init {
        binding.listView.adapter = adapter
        // Added once in init, because adding it on every bind would stack decorations; the spacing
        // values are 0, 10, 15, 0, 15 and 0 dp converted to pixels.
        binding.listView.addItemDecoration(
            SpacingItemDecoration(
                0,
                DimensionUtils.dpToPxInt(10),
                DimensionUtils.dpToPxInt(15),
                0,
                DimensionUtils.dpToPxInt(15),
                0
            )
        )
    }

    fun bindTheme(value: ThemeItem?) {
        // A null theme returns early and leaves the views unchanged.
        val theme = value ?: return
        binding.title.text = theme.themeTitle
        binding.subTitle.text = theme.subTitle
        // A null recipe list leaves the adapter unchanged.
        theme.recipes?.let {
            adapter.setRecipes(it)
        }
    }

    class RecipeAdapter : RecyclerView.Adapter<RecipeViewHolder>() {

        private var recipes = ArrayList<RecipeData>()

        fun setRecipes(value: ArrayList<RecipeData>) {
            // Keeps the caller's list itself rather than a copy, so later changes to that list
            // show up only after another notify.
            this.recipes = value
            // Full refresh with no diffing, so every visible row rebinds.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
            return RecipeViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
            holder.bindRecipe(recipes[position])
        }

        override fun getItemCount(): Int {
            return recipes.size
        }
    }

    class RecipeViewHolder(parent: ViewGroup) : BindingViewHolder<CookHomeThemeRecipeListItemBinding>(
        parent,
        CookHomeThemeRecipeListItemBinding::class.java
    ) {

        /**
         * Set on each bind and read by the click listener; it is null until the first bind, so a
         * tap before then does nothing.
         */
        private var currentRecipe: RecipeData? = null

        init {
            binding.root.setOnClickListener {
                currentRecipe?.let {
                    Router.getInstance().open(
                        binding.root.context, "/cook/recipe/${it.recipeId}"
                    )
                }
            }
        }

        fun bindRecipe(data: RecipeData) {
            currentRecipe = data
            // A Glide load into a view replaces any request still pending on that recycled view.
            Glide.with(binding.img).load(data.acrossPicture).into(binding.img)
            binding.title.text = data.recipeName
            binding.desc.text = data.recipeDesc
        }
    }

}
