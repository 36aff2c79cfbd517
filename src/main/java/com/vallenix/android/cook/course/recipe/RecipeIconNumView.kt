/*
 * Shadowed row that shows an icon, a name and an optional count. The layout is inflated into this
 * view and bound once at construction. setContent fills all three parts and returns the binding so
 * callers can adjust it further.
 */
package com.vallenix.android.cook.course.recipe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes

import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.databinding.CookCourseRecipeIconNumViewBinding
import com.vallenix.android.ui.shadow.ShadowLinearLayout

class RecipeIconNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShadowLinearLayout(context, attrs) {

    val binding: CookCourseRecipeIconNumViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.cook_course_recipe_icon_num_view, this, true)
        binding = CookCourseRecipeIconNumViewBinding.bind(this)
    }

    /**
     * When no color is given, the default -1 is passed as is to setTextColor for both texts.
     */
    fun setContent(@DrawableRes iconRes : Int, nameStr : String, count : Int, color : Int = -1): CookCourseRecipeIconNumViewBinding {
        binding.iconView.setImageResource(iconRes)
        binding.nameText.text = nameStr

        // A count of zero or less hides the number, but its text is still set.
        binding.numText.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.numText.text = count.toString()

        binding.nameText.setTextColor(color)
        binding.numText.setTextColor(color)
        return binding
    }

}
