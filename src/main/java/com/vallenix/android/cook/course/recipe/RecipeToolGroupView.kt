/*
 * Horizontal, vertically centred row with an icon, a name and a count tag, filled from the XML
 * attributes icon, android:text and android:value. After construction the count lives only as tag
 * text: setValue writes it and getValue parses it back.
 */
package com.vallenix.android.cook.course.recipe

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.databinding.CookCourseRecipeToolGroupBinding

import unnamed.DimensionUtils

class RecipeToolGroupView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    lateinit var binding: CookCourseRecipeToolGroupBinding
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        setPadding(DimensionUtils.dpToPxInt(20), 0, DimensionUtils.dpToPxInt(10), 0)

        // Inflating with this view as parent attaches the layout's children directly to the row.
        binding = CookCourseRecipeToolGroupBinding.inflate(LayoutInflater.from(context), this)
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.RecipeToolGroupView)

        // If an attribute is missing, a default image and a count of 0 are used, and the name
        // stays empty.
        val resId = a.getResourceId(R.styleable.RecipeToolGroupView_icon, R.drawable.vallenix_default_img)
        val text = a.getString(R.styleable.RecipeToolGroupView_android_text)
        val value = a.getInteger(R.styleable.RecipeToolGroupView_android_value, 0)

        binding.apply {
            iconView.setImageResource(resId)
            nameText.text = text
            countTag.text = value.toString()
        }
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        a.recycle()
    }


    /**
     * Returns 0 when the count text is empty. Otherwise the text is parsed, which
     * throws NumberFormatException if it is not an integer.
     */
    fun getValue(): Int {
        return if (!TextUtils.isEmpty(binding.countTag.text)) binding.countTag.text.toString().toInt() else 0
    }

    /**
     * Writes the decimal form of the value, so a later getValue returns the same number.
     */
    fun setValue(value: Int) {
        binding.countTag.text = value.toString()
    }

}
