/*
 * Screen that loads recipe categories once in onCreate and shows them as a first-level list beside
 * a grid of subcategories. A progress dialog covers the request; renderCategories dismisses it on
 * success and renderError on failure. On success both adapters are built. Tapping a first-level
 * category marks it selected and replaces the grid's data with that category's subcategories. Page
 * views and category taps are reported to BakeAppTracker.
 */
package com.vallenix.android.cook.course.category

import android.os.Bundle
import android.view.View
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.databinding.CookCategoryActivityBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.ui.responsive.recyclerview.RespGridLayoutManager
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.BakeAppTracker
import unnamed.CookCourseApi
import unnamed.RecipeCategoryAdapter
import unnamed.SpacingItemDecoration
import unnamed.SubRecipeCategoryAdapter
import unnamed.WindowUtils
import unnamed.dpToPxInt

@Route("/cook/category/recipe")
class CategoryActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookCategoryActivityBinding

    /**
     * Assigned only inside renderCategories, so reading either one before a successful response
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var catAdapter: RecipeCategoryAdapter
    private lateinit var subCatAdapter: SubRecipeCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏颜色为 fafafb
        WindowUtils.setStatusBarColor(window, 0xFFFAFAFB.toInt())
        dialogManager.showProgress(this, null)

        CookCourseApi.createApi()
            .getRecipeCategories()
            .subscribe(object : BaseRspObserver<List<RecipeCategory>>(this@CategoryActivity) {
                override fun onFailure(code: Int, e: Throwable?) {
                    super.onFailure(code, e)
                    renderError(e)
                }

                override fun onSuccess(catList: List<RecipeCategory>) {
                    renderCategories(catList)
                }
            })

        // 上报 埋点
        BakeAppTracker.trackPageView("食谱分类", "catalog")
    }

    private fun renderCategories(catList: List<RecipeCategory>) = with(binding) {
        dialogManager.dismissProgress()

        // The tap callback runs only after both adapters are assigned below. A category with null
        // subCategorizes only moves the selection: the grid keeps its previous data and no click
        // is reported.
        catAdapter = RecipeCategoryAdapter(catList) { cat, pt ->
            catAdapter.selectedPosition = pt
            cat.subCategorizes?.let {
                subCatAdapter.data = it
                // 上报 埋点
                BakeAppTracker.trackAppClick(cat.name, "catalog", "recipe_first_classification")
            }
        }

        // With an empty list, or a first category without subCategorizes, neither list gets an
        // adapter, although the progress dialog has already been dismissed. Otherwise the grid
        // starts with the first category's subcategories.
        if (catList.isNotEmpty()) {
            catList.first().subCategorizes?.let { sub ->
                subCatAdapter = SubRecipeCategoryAdapter(sub)

                firstClassification.adapter = catAdapter
                secondaryClassification.run {
                    // Span count comes from an integer resource.
                    layoutManager = RespGridLayoutManager(this@CategoryActivity, R.integer.cook_recipe_cat_span)
                    // Spacings are given in dp and converted to pixels for the current screen
                    // density.
                    addItemDecoration(
                        SpacingItemDecoration(
                            20.dpToPxInt(),
                            11.dpToPxInt(),
                            12.dpToPxInt(),
                            0,
                            20.dpToPxInt(),
                            25.dpToPxInt(),
                        )
                    )
                    adapter = subCatAdapter
                }

            }
        }
    }

    /**
     * Makes the hint and both lists visible; hint shows the error message, or nothing when e
     * or its message is null.
     */
    private fun renderError(e: Throwable?) = with(binding) {
        dialogManager.dismissProgress()
        hint.visibility = View.VISIBLE
        firstClassification.visibility = View.VISIBLE
        secondaryClassification.visibility = View.VISIBLE
        hint.text = e?.message
    }
}
