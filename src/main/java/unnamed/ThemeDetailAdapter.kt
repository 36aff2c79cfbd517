/*
 * Renders a theme detail page as one RecyclerView list that mixes a header, rich-text strings and
 * recipe cards held in a single untyped list. getItemViewType maps each element to a view type: a
 * ThemeDetail gives 10, a String gives 0, and a RecipeData gives its own type field, where 1 is a
 * large single card and 2 is a grouped card. onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder binds only when the element's class and the holder's class agree. The header
 * holder owns a nested recipe list adapter. Runs of consecutive type-2 items are drawn as one
 * block whose first, middle and last cards get different margins, padding, corners and shadows.
 */
package unnamed

import android.graphics.BlurMaskFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallenix.android.cook.course.databinding.CookCourseThemeDetailHeaderBinding
import com.vallenix.android.cook.course.databinding.CookCourseThemeDetailRichTextBinding
import com.vallenix.android.cook.course.databinding.CookCourseThemeRecipeItemHeaderTypeBinding
import com.vallenix.android.cook.course.databinding.CookCourseThemeRecipeItemMultiTypeBinding
import com.vallenix.android.cook.course.databinding.CookCourseThemeRecipeItemSingleTypeBinding
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.vallenix.android.cook.course.theme.data.ThemeDetail

/**
 * The click listener is handed to every header holder and, through it, to the nested recipe list.
 */
class ThemeDetailAdapter(val clickListener: ThemeDetailClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements may be ThemeDetail, String or RecipeData; any other class is treated as a header.
     */
    private var dataList: ArrayList<Any> = arrayListOf()

    /**
     * Only swaps the reference and makes no notify call, so the list does not redraw until the
     * adapter is notified elsewhere.
     */
    fun setDataList(dataList: ArrayList<Any>) {
        this.dataList = dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * A position past the end yields 11, and onCreateViewHolder's else branch turns that into a
     * header holder. A RecipeData type other than 1 or 2 picks a holder that none of the bind
     * branches match, so that row is left unbound.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= dataList.size) {
            return 11
        }
        val obj = dataList[position]
        return when {
            obj is ThemeDetail -> 10
            obj is String -> 0
            obj is RecipeData -> obj.type
            else -> 10

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions fall back to the first element, which matches the header holder
        // created for type 11.
        val targetObj = if (position >= dataList.size) dataList[0] else dataList[position]
        if (targetObj is ThemeDetail) {
            if (holder is ThemeDetailHeaderHolder) {
                holder.bindThemeDetail(targetObj)
            }
        } else if (holder is RichTextHolder && targetObj is String) {
            holder.bindUbb(targetObj)
        } else if (holder is SingleRecipeHolder && targetObj is RecipeData) {
            holder.bindSingleRecipe(targetObj)
        } else if (holder is MultiRecipeHolder && targetObj is RecipeData) {
            // A card opens or closes a group when its neighbour is not type 2. Example: types [10,
            // 0, 2, 2, 2, 1] make position 2 first, position 3 middle and position 4 last.
            // Checking itemCount - 1 first keeps position + 1 from reaching the out-of-range type
            // 11.
            val isFirst = (position == 0 || getItemViewType(position - 1) != 2)
            val isLast =
                (position == itemCount - 1 || getItemViewType(position + 1) != 2)
            holder.bindMultiRecipe(targetObj, isFirst, isLast)
        }
    }

    /**
     * Types 10, 11 and any value not listed here all create a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RichTextHolder(parent)
            1 -> SingleRecipeHolder(parent)
            2 -> MultiRecipeHolder(parent)
            else -> ThemeDetailHeaderHolder(parent, clickListener)
        }
    }

    companion object {
    }

    /**
     *头部
     */
    class ThemeDetailHeaderHolder(parent: ViewGroup, val clickListener: ThemeDetailClickListener) :
        BindingViewHolder<CookCourseThemeDetailHeaderBinding>(
            parent,
            CookCourseThemeDetailHeaderBinding::class.java
        ) {

        /**
         * Created once per holder and reused on every bind, so each rebind only swaps its data.
         */
        private val recipeAdapter: RecipeListAdapter

        init {
            // The collect button only reports the click. setCollected lets the caller change its
            // selected state without a full rebind.
            binding.collect.setOnClickListener {
                clickListener.onCollectClick()
            }
            recipeAdapter = RecipeListAdapter(clickListener)
            binding.itemList.run {
                adapter = recipeAdapter
                // The decoration is added once in init, so rebinding the holder does not stack
                // extra spacing.
                addItemDecoration(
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
        }

        /**
         * Sets only the selected state, the same flag bindThemeDetail sets from theme.collected.
         */
        fun setCollected(isCollected: Boolean) {
            binding.collect.isSelected = isCollected
        }

        fun bindThemeDetail(theme: ThemeDetail) {
            binding.collect.isSelected = theme.collected
            binding.title.text = theme.singleTitle
            binding.subTitle.text = theme.singleSubTitle
            // With no picInfo the background views are not touched, so a recycled holder keeps the
            // colours of its previous theme.
            theme.picInfo?.let {
                //渐变背景
                binding.bgBottom.applyColor(it.mainColor)
                // Masking with 0xFFFFFF clears the alpha byte, so the gradient fades from the
                // opaque colour to a fully transparent copy of it. For example, 0xFFE08A3C becomes
                // 0x00E08A3C.
                binding.bgGradient.setGradient(it.mainColor, it.mainColor and 0xFFFFFF, 90)
            }
            // After the image loads, the nested list is replaced with theme.recipes. That list
            // must be non-null, or the !! throws.
            Glide.with(binding.img).load(theme.verticalPicture).into(binding.img)
            //食谱列表
            recipeAdapter.setRecipes(theme.recipes!!)

        }
    }

    /**
     * 食谱文字列表
     */
    class RecipeListAdapter(val clickListener: ThemeDetailClickListener) :
        RecyclerView.Adapter<RecipeHeaderHolder>() {
        /**
         * Stays null until setRecipes is called, which makes getItemCount return 0.
         */
        private var recipes: ArrayList<RecipeData>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeHeaderHolder {
            return RecipeHeaderHolder(parent, clickListener)
        }

        override fun getItemCount(): Int {
            return recipes?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecipeHeaderHolder, position: Int) {
            // The !! cannot fail here, because a null list reports zero items and so is never
            // bound.
            holder.bindRecipe(recipes!![position])
        }

        /**
         * Replacing the whole list triggers a full redraw rather than item-level updates.
         */
        fun setRecipes(recipes: ArrayList<RecipeData>?) {
            this.recipes = recipes
            notifyDataSetChanged()
        }
    }

    class RecipeHeaderHolder(parent: ViewGroup, val clickListener: ThemeDetailClickListener) :
        BindingViewHolder<CookCourseThemeRecipeItemHeaderTypeBinding>(
            parent, CookCourseThemeRecipeItemHeaderTypeBinding::class.java
        ) {

        /**
         * Read by the init click listener, which does nothing until a recipe has been bound.
         */
        private var recipe: RecipeData? = null

        init {
            binding.root.setOnClickListener {
                recipe ?: return@setOnClickListener
                clickListener.onRecipeClick(recipe!!)
            }
        }

        fun bindRecipe(recipe: RecipeData?) {
            this.recipe = recipe
            recipe?.let {
                // Each non-null bind replaces the init listener with one that captures this recipe
                // directly.
                binding.root.setOnClickListener {
                    clickListener.onRecipeClick(recipe)
                }
                // Header items load verticalPicture, while the card holders load acrossPicture.
                Glide.with(binding.img).load(it.verticalPicture).into(binding.img)
                binding.title.text = it.recipeName
                binding.subTitle.text = it.recipeDesc
            }
        }
    }

    class RichTextHolder(parent: ViewGroup) :
        BindingViewHolder<CookCourseThemeDetailRichTextBinding>(
            parent,
            CookCourseThemeDetailRichTextBinding::class.java
        ) {
        /**
         * Routes element clicks to onElementClick. The element!! throws if the view ever reports a
         * null element.
         */
        init {
            // 主要为了当链接点击时跳转
            binding.root.setElementClickListener { element: UbbElement?, index: Int, sub: Int ->
                onElementClick(element!!, index, sub)
            }
        }

        /**
         * Returns true only after opening a route. It returns false for elements that are not URLs
         * and for URLs that are null or empty.
         */
        private fun onElementClick(element: UbbElement, index: Int, sub: Int): Boolean {
            if (element.getElement() !is UrlElement) {
                return false
            }
            val url = (element.getElement() as UrlElement).getUrl()
            if (url.isNullOrEmpty()) {
                return false
            }
            // Opens the in-app "/browser" page and passes the link as its "url" parameter.
            val pageRoute = RouteRequest.PageRouteBuilder().path("/browser")
                .addParam("url", url).build()
            Router.getInstance().open(binding.root.context, pageRoute)
            return true
        }

        /**
         * The ubb string is handed straight to the rich-text view, which does its own parsing.
         */
        fun bindUbb(ubb: String) {
            binding.root.ubb = ubb
        }
    }

    /**
     * 食谱大图
     */
    class SingleRecipeHolder(parent: ViewGroup) :
        BindingViewHolder<CookCourseThemeRecipeItemSingleTypeBinding>(
            parent,
            CookCourseThemeRecipeItemSingleTypeBinding::class.java
        ) {

        /**
         * Shares bindCard with the grouped holder, so both card kinds bind the same fields.
         */
        fun bindSingleRecipe(recipe: RecipeData) {
            bindCard(binding.root, binding.img, binding.title, binding.subTitle, recipe)
        }

        companion object {
            /**
             * Sets a fresh click listener on every bind, so a recycled view always opens its
             * current recipe. For example, recipeId 42 opens "/cook/recipe/42".
             */
            fun bindCard(
                root: View,
                img: ImageView,
                title: TextView,
                subTitle: TextView,
                recipe: RecipeData
            ) {
                Glide.with(img).load(recipe.acrossPicture).into(img)
                title.text = recipe.recipeName
                subTitle.text = recipe.recipeDesc
                root.setOnClickListener {
                    Router.getInstance().open(root.context, "/cook/recipe/" + recipe.recipeId)
                }
            }
        }
    }

    /**
     * 食谱中图
     */
    class MultiRecipeHolder(parent: ViewGroup) :
        BindingViewHolder<CookCourseThemeRecipeItemMultiTypeBinding>(
            parent,
            CookCourseThemeRecipeItemMultiTypeBinding::class.java
        ) {

        /**
         * The margin and padding values are set in every branch, so a recycled view never keeps
         * settings from its previous position.
         */
        fun bindMultiRecipe(
            recipe: RecipeData,
            isFirst: Boolean,
            isLast: Boolean
        ): Unit {
            SingleRecipeHolder.bindCard(
                binding.root,
                binding.img,
                binding.title,
                binding.subTitle,
                recipe
            )
            // The margin is changed only when the params are RecyclerView.LayoutParams. The first
            // card of a group gets a 35dp top margin and all others get 0. The params are assigned
            // back so the change takes effect.
            val layoutParams = binding.root.layoutParams
            // Every branch below assigns the result of setShadow, which satisfies definite
            // assignment before the return.
            val scheme: Unit
            //调整margin top
            if (layoutParams is RecyclerView.LayoutParams) {
                if (isFirst) {
                    layoutParams.setMargins(
                        layoutParams.marginStart,
                        DimensionUtils.dpToPxInt(35),
                        layoutParams.marginEnd,
                        layoutParams.bottomMargin
                    )
                } else {
                    layoutParams.setMargins(
                        layoutParams.marginStart,
                        0,
                        layoutParams.marginEnd,
                        layoutParams.bottomMargin
                    )
                }
                binding.root.layoutParams = layoutParams
            }
            //调整padding和shadow
            if (isFirst && isLast) {
                // A lone card, both first and last, gets 15dp padding top and bottom and rounds
                // all corners by 16dp. All four branches use the same shadow size and colour and
                // differ only in the byte argument: 15, 7, 13 and 5.
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    DimensionUtils.dpToPxInt(15),
                    binding.root.paddingRight,
                    DimensionUtils.dpToPxInt(15)
                )
                binding.root.setCornerRadius(DimensionUtils.dpToPxInt(16))
                scheme = binding.root.setShadow(
                    DimensionUtils.dpToPxInt(20), 0, 0,
                    DimensionUtils.dpToPxInt(8),
                    -592145, 15.toByte(), BlurMaskFilter.Blur.NORMAL
                )
            } else if (isFirst) {
                // The first card of a longer group pads only its top and rounds the two corners
                // named first.
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    DimensionUtils.dpToPxInt(15),
                    binding.root.paddingRight,
                    0
                )
                binding.root.setCornerRadii(
                    DimensionUtils.dpToPxInt(16),
                    DimensionUtils.dpToPxInt(16), 0, 0
                )
                scheme = binding.root.setShadow(
                    DimensionUtils.dpToPxInt(20), 0, 0,
                    DimensionUtils.dpToPxInt(8),
                    -592145, 7.toByte(), BlurMaskFilter.Blur.NORMAL
                )
            } else if (isLast) {
                // The last card rounds the other two corners. Its top padding is 35dp, matching
                // the middle cards, and its bottom padding is 15dp.
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    DimensionUtils.dpToPxInt(35),
                    binding.root.paddingRight,
                    DimensionUtils.dpToPxInt(15)
                )
                binding.root.setCornerRadii(
                    0, 0, DimensionUtils.dpToPxInt(16),
                    DimensionUtils.dpToPxInt(16)
                )
                scheme = binding.root.setShadow(
                    DimensionUtils.dpToPxInt(20), 0, 0,
                    DimensionUtils.dpToPxInt(8),
                    -592145,
                    13.toByte(), BlurMaskFilter.Blur.NORMAL
                )
            } else {
                // A middle card has square corners and no bottom padding, so it joins its
                // neighbours seamlessly.
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    DimensionUtils.dpToPxInt(35),
                    binding.root.paddingRight,
                    0
                )
                binding.root.setCornerRadius(0)
                scheme = binding.root.setShadow(
                    DimensionUtils.dpToPxInt(20), 0, 0,
                    DimensionUtils.dpToPxInt(8),
                    -592145, 5.toByte(), BlurMaskFilter.Blur.NORMAL
                )
            }
            return scheme
        }
    }
}
