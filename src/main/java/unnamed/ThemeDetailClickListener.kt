package unnamed

import com.vallenix.android.cook.course.recipe.data.RecipeData

/** What the theme page's header hands to the page: its collect button or one of its recipes tapped. */
interface ThemeDetailClickListener {
    fun onCollectClick()

    fun onRecipeClick(recipe: RecipeData)
}
